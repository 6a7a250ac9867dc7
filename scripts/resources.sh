#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the .aar dependencies that Maven copied to
# target/aars, puts their classes in target/classes, compiles the app's resources with the aars' ones
# through Debian's aapt, and writes each library's R class from the ids aapt gave.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
mkdir -p $T/aar $T/classes $GEN $T/own-src
# The source root: the packages of src/main/java less app/ and net/, which are not this app's code.
for pkg in src/main/java/*/; do
  pkg=$(basename "$pkg")
  case $pkg in app|net) ;; *) ln -sfn "../../src/main/java/$pkg" "$T/own-src/$pkg" ;; esac
done

: > $T/aar-res-dirs.txt
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # resources that newer tools wrote and aapt 1 can't read
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d $T/classes 2>/dev/null || true
    done
    touch "$dir"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && echo "$dir/res" >> $T/aar-res-dirs.txt
done

# aars that only the tests use (Robolectric's): their classes only
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -p "$aar" classes.jar > $T/test-aar.jar && unzip -qq -o $T/test-aar.jar -d $T/test-classes -x 'META-INF/MANIFEST.MF'
done
rm -f $T/test-aar.jar

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res $(sed 's/^/-S /' $T/aar-res-dirs.txt) \
  -A src/main/assets -J $GEN --output-text-symbols $T \
  --extra-packages com.dallavan.core -F $T/resources.ap_

python3 scripts/library_r.py $T/R.txt $GEN $T/aar/*/
