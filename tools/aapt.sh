#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources.
#  1. unzip each AAR copied by maven-dependency-plugin:copy-dependencies (target/aar-files/*.aar) to target/aar/<name>/
#     and unpack its classes.jar (+ libs/*.jar) into target/classes  => on the kotlinc/javac/surefire/exec:java classpath
#  2. aapt (Debian v10): app res + every AAR's res -> R.java for the app and every AAR package (target/generated-sources/aapt)
#     and a binary resource package target/app-resources.ap_ that Robolectric loads (binary resources mode)
#  3. target/generated-test-resources/robolectric/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
exec </dev/null   # never read the stdin of the mvn command
BASE="$1"            # ${project.basedir}
TARGET="$2"          # ${project.build.directory}
FRAMEWORK="$3"       # framework-res.apk (API 29, Debian android-framework-res)
ANDROID_ALL="$4"     # android-all jar (API 35): source of the ids of attrs newer than API 29
OWN_PKGS="$5"        # library packages of this project that use R (colon-separated)
GEN="$TARGET/generated-sources/aapt"
APK="$TARGET/app-resources.ap_"
TESTRES="$TARGET/generated-test-resources/robolectric"
MANIFEST="$BASE/src/main/AndroidManifest.xml"

rm -rf "$GEN"; mkdir -p "$GEN" "$TESTRES/com/android/tools" "$TARGET/classes"
if [ -d "$TARGET/aar-files" ]; then
  for d in "$TARGET"/aar/*/; do   # unpacked AARs that this build no longer uses
    [ -d "$d" ] && [ ! -f "$TARGET/aar-files/$(basename "$d").aar" ] && rm -rf "$d"
  done
  for f in "$TARGET"/aar-files/*.aar; do
    d="$TARGET/aar/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
      if [ -d "$d/res" ]; then
        # aapt2-only syntax -> aapt1:  <id name="x"/>  =>  <item type="id" name="x"/>
        # aapt1 rejects a format on a reference to a framework attr ("Attribute android:alpha has already been defined")
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$TARGET/classes" && jar xf "$j")
    done
  done
  rm -f "$TARGET/classes/META-INF/MANIFEST.MF"
fi

args=(-S "$BASE/src/main/res")          # first -S wins on conflicts
pkgs=()
if [ -d "$TARGET/aar" ]; then
  for d in "$TARGET"/aar/*/; do
    d="${d%/}"
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      args+=(-S "$d/res")
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
fi
# aapt1 (unlike aapt2) needs every @id/x referenced in a layout to be declared (material >= 1.4 has forward refs):
# pre-declare all ids referenced by AAR res in an extra, lowest-priority res dir
IDS="$TARGET/aar-ids/res/values"; mkdir -p "$IDS"
{ echo '<resources>'
  if [ -d "$TARGET/aar" ]; then
    { grep -rhoE '"@id/[A-Za-z0-9_.]+"' "$TARGET"/aar/*/res 2>/dev/null || true; } | sed -E 's#"@id/(.*)"#\1#' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  fi
  echo '</resources>'; } > "$IDS/ids.xml"
args+=(-S "$TARGET/aar-ids/res")
extra=(--extra-packages "$(IFS=:; echo "$OWN_PKGS${pkgs[*]:+:${pkgs[*]}}")")
FWEXT="$TARGET/fwext.apk"
bash "$(dirname "$0")/fwext.sh" "$ANDROID_ALL" "$FRAMEWORK" "$FWEXT"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" -I "$FRAMEWORK" -I "$FWEXT" \
  -J "$GEN" "${extra[@]}" -F "$APK" 2> >(grep -v '^ResourceType W' >&2)
set +x
cat > "$TESTRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=com.allarix.wisdomwater
PROPS
