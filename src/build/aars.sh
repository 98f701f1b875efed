#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes on the
# class path (target/classes, or target/test-classes for test-scope ones) and makes R with aapt from
# src/main/res and every AAR's resources. Run by Maven (generate-sources) from the project's root.
set -e
T=target
rm -rf $T/aarx $T/generated-sources/r
mkdir -p $T/aarx $T/classes $T/test-classes $T/generated-sources/r
RES=""
PKGS=""
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  d=$T/aarx/$n
  unzip -qo "$f" -d "$d"
  case "$f" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
  done
  case "$f" in $T/aar-test/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || [ -s "$d/R.txt" ]; then
    mkdir -p "$d/res"
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS:$p"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $RES --extra-packages "${PKGS#:}" \
  -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" -F $T/resources.ap_
