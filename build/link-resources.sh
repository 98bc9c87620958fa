#!/usr/bin/env bash
# Android packaging steps that Maven has no plugin for, run in generate-sources:
# unpacks the AARs' classes onto the class path, builds assets/database.db from
# src/main/database.sql, links every resource with Debian's aapt2 at the ids that the
# committed R.java files hold, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res-compiled $T/generated-sources/r $T/assets
mkdir -p $T/aar $T/res-compiled $T/generated-sources/r $T/assets $T/classes $T/test-classes/com/android/tools

# The AARs: classes (and libs) onto the class path, resources compiled one archive each.
overlays=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  # androidx.test:monitor comes with Robolectric, so it goes on the test class path only.
  dest=$T/classes; [[ $name == monitor-* ]] && dest=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's framework-res (API 29) has no android:lStar: core's colour-state-list
    # styleable gets a local attr in its place (see the R.java fix-up below).
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/"android:lStar"/"lStar"/' {} +
    aapt2 compile --dir "$dir/res" -o $T/res-compiled/$name.zip
    overlays+=(-R $T/res-compiled/$name.zip)
  fi
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done

# The bundled database that DatabaseHelper copies on first use.
sqlite3 $T/assets/database.db < src/main/database.sql

# Stable ids from the committed R classes (style names take dots where R has underscores).
for r in src/main/java/com/norlavik/azkarnabavee/R.java src/main/java/androidx/recyclerview/R.java; do
  awk '/static final class/ {type=$5} /public static int [A-Za-z_]/ && type != "styleable" {
         name=$4; val=$6; sub(/;/, "", val); if (type == "style") gsub(/_/, ".", name);
         printf "com.norlavik.azkarnabavee:%s/%s = 0x%08x\n", type, name, val }' "$r"
done > $T/stable-ids.txt

aapt2 compile --dir src/main/res -o $T/res-compiled/app.zip
extra=$(printf '%s\n' "${packages[@]}" | grep -vx -e com.norlavik.azkarnabavee -e androidx.recyclerview | sort -u | paste -sd:)
# The app's own resources come last: with -R the last input wins.
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids $T/stable-ids.txt -A $T/assets "${overlays[@]}" -R $T/res-compiled/app.zip \
  --java $T/generated-sources/r --extra-packages "$extra" -o $T/app.ap_

# The committed R classes are the ones compiled for these two packages.
rm -f $T/generated-sources/r/com/norlavik/azkarnabavee/R.java $T/generated-sources/r/androidx/recyclerview/R.java
# androidx.core reads ColorStateListItem_android_lStar: point it at the local attr's slot.
sed -i 's/^\(\s*public static final int ColorStateListItem_lStar=\(.*\)\)$/\1\n    public static final int ColorStateListItem_android_lStar=\2/' \
  $T/generated-sources/r/androidx/core/R.java

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.norlavik.azkarnabavee
EOF
