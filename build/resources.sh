#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build folder, aapt2 and the framework's resource apk.
# Puts each AAR's classes.jar on the class path (<build>/classes), compiles the app's and the
# AARs' res/ with aapt2, links them against the framework into <build>/resources.apk (what
# Robolectric reads) and writes R for the app and for every library package.
set -euo pipefail
t=$1 aapt2=$2 framework=$3
rm -rf "$t/res-flat" "$t/generated-sources/r" && mkdir -p "$t/res-flat" "$t/generated-sources/r" "$t/classes"
overlays=() packages=()
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar) d="$t/aars/$(basename "$a" .aar)"
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$aapt2" compile --dir "$d/res" -o "$t/res-flat/$n.zip"
    overlays+=(-R "$t/res-flat/$n.zip")
  fi
done
"$aapt2" compile --dir src/main/res -o "$t/res-flat/app.zip"
"$aapt2" link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R "$t/res-flat/app.zip" -A src/main/assets \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  --java "$t/generated-sources/r" -o "$t/resources.apk"
