#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR (transitively) into target/aar-files/main and target/aar-files/test.
#  0. unzips each AAR into target/aars/{main,test}/<aar>/
#  1. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-scope AARs such as androidx.test:monitor)
#  2. runs Debian's aapt once over src/main/res + every AAR's res/ to produce
#     - R.java for com.example.app and for every AAR package (--extra-packages)
#     - the binary resource APK that Robolectric reads (android_resource_apk)
#  3. copies the manifest and assets where test_config.properties points.
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build dir}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
# unzip: ~40 AARs + their classes.jar; `jar xf` works too but starts a JVM each time (~10 s more)
unpack() { # $1 = zip file, $2 = destination dir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JAR" xf "$1"); fi
}

if ! command -v "$AAPT" >/dev/null 2>&1; then
  echo "aapt not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
if [ ! -f "$FRAMEWORK_RES" ]; then
  echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1
fi

extract_classes() { # $1 = unpacked aar dir, $2 = destination classes dir
  local aar=$1 dest=$2 j
  mkdir -p "$dest"
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$j" ] || continue
    unpack "$j" "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

GEN="$BUILD/generated-sources/aapt"
OUT="$BUILD/android"
rm -rf "$GEN" "$OUT" "$BUILD/aars"
mkdir -p "$GEN" "$OUT/assets"

for scope in main test; do
  for f in "$BUILD/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$BUILD/aars/$scope/$(basename "$f" .aar)"
    unpack "$f" "$d"
  done
done

# AARs are built with aapt2; what in them Debian's aapt (v1, Android 10) rejects:
#  res/*-v31.. (e.g. material 1.6.0 values-v31 uses @android:color/system_neutral1_1000, API 31)
#                                          -> "No resource found that matches the given name"
#    framework-res.apk is API 29, so drop API 31+ qualified folders
#  <id name="x"/>                          -> "Found tag id where item is expected"
#  <attr format="float" name="android:alpha"/> inside declare-styleable
#                                          -> 'Attribute "android:alpha" has already been defined'
#  <dimen name="x">30%</dimen> (material 1.6.0) -> "Fraction types not allowed"
#  in layouts: "@id/x" used before (or without) any "@+id/x"
#                                          -> "No resource found that matches the given name"
# Not fixable this way: android:lStar (API 31) in androidx.core >= 1.7.0's values.xml.
find "$BUILD/aars/main" -path '*/res/*-v3[1-9]*' -prune -exec rm -rf {} +
find "$BUILD/aars/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
find "$BUILD/aars/main" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for aar in "$BUILD"/aars/main/*/; do
  aar=${aar%/}
  extract_classes "$aar" "$BUILD/classes"
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  # com.android.support 28.0.0 AARs (for Picasso and material-calendarview) are here for their classes:
  # their resources re-declare androidx.core's attrs in other formats, so aapt gets neither res nor R
  case "$pkg" in android.support.*) continue ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "$aar/res")
  fi
  # an R class is needed for every AAR whose code uses its own R (non-empty R.txt)
  if [ -n "$pkg" ] && [ -s "$aar/R.txt" ]; then PKGS+=("$pkg"); fi
  if [ -d "$aar/assets" ]; then cp -r "$aar/assets/." "$OUT/assets/"; fi
done
for aar in "$BUILD"/aars/test/*/; do
  [ -d "$aar" ] || continue
  extract_classes "${aar%/}" "$BUILD/test-classes"
done
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"; fi

cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")

set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"
