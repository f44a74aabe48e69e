#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR to target/aar/<scope>/<artifactId>-<version>.aar.
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) -> target/aar-classes/<scope>, copied into
#     target/classes (test-scope AARs such as Robolectric's androidx.test:monitor -> target/test-classes)
#  2. target/AndroidManifest.xml = src/main manifest + versionCode/versionName (Gradle injects these)
#  3. aapt v1: app res + every AAR's res (+ assets) -> target/app-res.apk, and R.java for the app
#     package, the app's other R packages and every AAR package -> target/generated-sources/aapt
# usage: aapt.sh TARGET_DIR SRC_MAIN_DIR EXTRA_R_PACKAGES(a:b:c) FRAMEWORK_RES_APK VERSION_CODE VERSION_NAME
set -euo pipefail
T=$1; MAIN=$2; APP_EXTRA=${3:-}; FW=$4; VCODE=${5:-1}; VNAME=${6:-1.0}
AAR="$T/aar"
GEN="$T/generated-sources/aapt"
APK="$T/app-res.apk"
MANIFEST="$T/AndroidManifest.xml"
mkdir -p "$T/classes" "$T/test-classes"

# ---- 1. unzip AARs ---------------------------------------------------------------------------
for aar in "$AAR"/*/*.aar; do
  [ -f "$aar" ] || continue
  dir="${aar%.aar}"
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue          # already unpacked
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  dest="$T/aar-classes/$(basename "$(dirname "$aar")")"; mkdir -p "$dest"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # keep META-INF/*.kotlin_module (kotlinc needs it for top-level/extension functions of
    # Kotlin AARs) and META-INF/services; drop the jar manifest and signatures
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" \
        -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null
  done
  # AAR res is written for aapt2; make it acceptable to aapt v1:
  if [ -d "$dir/res" ]; then
    # <id name="x"/> -> <item type="id" name="x"/>        (aapt v1: "Found tag id where item is expected")
    # <attr format=".." name="android:x"/> -> <attr name="android:x"/>
    #                                                      (aapt v1: 'Attribute "android:x" has already been defined')
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g'
    # forward references "@id/x" -> "@+id/x"             (aapt v1: "No resource found that matches the given name")
    find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$dir"
done

for scope in "$T"/aar-classes/*/; do
  to="$T/classes"; [ "$(basename "$scope")" = test ] && to="$T/test-classes"
  cp -a -u "$scope/." "$to/"
done

# ---- up to date? (keeps R.java timestamps, so javac need not recompile) -------------------------
if [ -f "$APK" ] && [ -f "$MANIFEST" ] && [ -d "$GEN" ] && [ -z "$(find "$MAIN/res" "$MAIN/AndroidManifest.xml" \
      "$MAIN/assets" "$AAR" "$0" "$MAIN/../../pom.xml" -newer "$APK" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

# ---- 2. manifest ------------------------------------------------------------------------------
# Robolectric takes PackageInfo (versionName, components) from the manifest compiled into the apk
# and targetSdk from android_merged_manifest: give both the same file. AAR manifests are not merged.
cp "$MAIN/AndroidManifest.xml" "$MANIFEST"
grep -q 'android:versionCode=' "$MANIFEST" || sed -i "0,/<manifest /s//<manifest android:versionCode=\"$VCODE\" /" "$MANIFEST"
grep -q 'android:versionName=' "$MANIFEST" || sed -i "0,/<manifest /s//<manifest android:versionName=\"$VNAME\" /" "$MANIFEST"

# ---- 3. aapt ----------------------------------------------------------------------------------
res=(-S "$MAIN/res")            # app first: with aapt v1 the first -S defining a resource wins
assets=()                       # Robolectric reads assets from the apk (no android_merged_assets key)
[ -d "$MAIN/assets" ] && assets+=(-A "$MAIN/assets")
pkgs=()
[ -n "$APP_EXTRA" ] && pkgs+=("$APP_EXTRA")
for dir in "$AAR"/*/*/; do
  [ "$(basename "$(dirname "$dir")")" = test ] && continue     # test-scope AARs: classes only
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # legacy com.android.support AARs duplicate androidx.core's attrs with clashing formats
  # ("already defined with incompatible format"): classes only
  case "$pkg" in android.support.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  # a non-empty R.txt means the AAR's code reads <its package>.R
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && pkgs+=("$pkg")
done

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FW" \
  "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" \
  -F "$APK"
