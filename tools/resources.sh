#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to $1/aar, puts their classes on the class path
# ($1/classes; the test-only ones from $1/test-aar on the test class path), patches their res/ for Debian's aapt v1 and compiles the app's manifest, res/ and
# assets with them into the R classes ($1/generated-sources/r) and $1/guide.ap_.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
packages=()
for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$out/test-classes"
for aar in "$out"/test-aar/*.aar; do
  unzip -p "$aar" classes.jar > "$out/test-aar/classes.jar" && unzip -qq -o "$out/test-aar/classes.jar" -d "$out/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/guide.ap_"
