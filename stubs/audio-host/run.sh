#!/usr/bin/env bash
# Runs a command with the stand-in audio host (AudioHost.java beside this file) serving on
# 127.0.0.1:443, then stops it and exits with the command's status:
#   bash stubs/audio-host/run.sh mvn test
# It makes, in .audio-host/: a key pair and certificate for sample-site.example (made anew each
# start), a trust store holding that certificate (the test and start runs read it through the JVM
# settings in pom.xml), and the clips: a three-second tone made here with sox and lame, under every
# name that the app plays. For the length of the run, the system's hosts file maps the name to
# 127.0.0.1: the system resolver cannot be broken by a thread's interrupt, which ExoPlayer sets when
# it cancels a load (a lookup through the JDK's own hosts-file reader fails then, and the JDK keeps
# that failure for later lookups).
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

sox -n -r 44100 -c 1 -b 16 -t raw - synth 3 sine 440 | lame --quiet -r -s 44.1 -m m - $H/tone.mp3 2>/dev/null
names=(prologue jumeh-1 jumeh-2 alkahf)
for i in $(seq 1 31); do names+=("ruqyah-$i"); done
# Reading and description clips go by matn id; the night readings by night and page.
for id in $( (cat src/main/database.sql; echo 'SELECT matn_id FROM matn;') | sqlite3); do names+=("$id" "$id-sh"); done
for night in 1 2 3 4 5 6; do for page in $(seq 0 19); do names+=("9-$night-$page"); done; done
for name in "${names[@]}"; do ln -f $H/tone.mp3 "$H/clips/$name.mp3"; done

HOSTS_LINE='127.0.0.1 sample-site.example # stubs/audio-host/run.sh'
# Written in place, since /etc/hosts may be a mount that cannot be replaced.
unmap() { grep -vxF "$HOSTS_LINE" /etc/hosts > $H/etc-hosts || true; cat $H/etc-hosts > /etc/hosts; }
unmap
trap 'unmap' EXIT
echo "$HOSTS_LINE" >> /etc/hosts

java stubs/audio-host/AudioHost.java $H/clips $H/host.p12 $PASSWORD 443 &
host=$!
trap 'kill $host 2>/dev/null; unmap' EXIT
for _ in $(seq 1 100); do
  (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
  sleep 0.2
done
"$@"
