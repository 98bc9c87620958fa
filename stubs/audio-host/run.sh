#!/usr/bin/env bash
# Runs a command with the stand-in audio host (AudioHost.java beside this file) serving on
# 127.0.0.1:443, then stops it and exits with the command's status:
#   bash stubs/audio-host/run.sh mvn test
# It makes, in .audio-host/: a key pair and certificate for sample-site.example (made anew each
# start), a trust store holding that certificate, a hosts file that maps the name to 127.0.0.1
# (the test and start runs read both through the JVM settings in pom.xml), and the clips: a
# three-second tone made here with sox and lame, under every name that the app plays.
set -euo pipefail
cd "$(dirname "$0")/../.."
H=.audio-host
PASSWORD=audio-host
rm -rf $H && mkdir -p $H/clips

keytool -genkeypair -keystore $H/host.p12 -storetype PKCS12 -storepass $PASSWORD -alias host \
  -keyalg RSA -keysize 2048 -validity 2 -dname CN=sample-site.example -ext SAN=dns:sample-site.example 2>/dev/null
keytool -exportcert -keystore $H/host.p12 -storepass $PASSWORD -alias host -file $H/host.cer 2>/dev/null
keytool -importcert -noprompt -keystore $H/trust.p12 -storetype PKCS12 -storepass $PASSWORD \
  -alias host -file $H/host.cer 2>/dev/null
printf '127.0.0.1 sample-site.example\n127.0.0.1 localhost\n' > $H/hosts

sox -n -r 44100 -c 1 -b 16 -t raw - synth 3 sine 440 | lame --quiet -r -s 44.1 -m m - $H/tone.mp3 2>/dev/null
names=(prologue jumeh-1 jumeh-2 alkahf)
for i in $(seq 1 31); do names+=("ruqyah-$i"); done
# Reading and description clips go by matn id; the night readings by night and page.
for id in $( (cat src/main/database.sql; echo 'SELECT matn_id FROM matn;') | sqlite3); do names+=("$id" "$id-sh"); done
for night in 1 2 3 4 5 6; do for page in $(seq 0 19); do names+=("9-$night-$page"); done; done
for name in "${names[@]}"; do ln -f $H/tone.mp3 "$H/clips/$name.mp3"; done

java stubs/audio-host/AudioHost.java $H/clips $H/host.p12 $PASSWORD 443 &
host=$!
trap 'kill $host 2>/dev/null' EXIT
for _ in $(seq 1 100); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  sleep 0.2
done
"$@"
