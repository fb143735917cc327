#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that are in the build to
# target/src-main, unpacks the AARs onto the class path, rewrites their resources for aapt v1,
# and runs Debian's aapt to make R and the resource package that Robolectric reads.
# Argument 1: the files of src/main/java left out of the build (pom.xml, excluded.sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PKG=multispace.multiapp.clone
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources in the build.
rm -rf $T/src-main
cp -r src/main/java $T/src-main
for f in ${1:-}; do rm -rf "$T/src-main/$f"; done

# 2. AARs (with those of target/aars-extra): classes onto the class path, resources rewritten for aapt v1.
touch $T/aars-main.txt $T/aars-all.txt
# The dots indicator's own POM imports a BOM that the registry lacks, so Maven can't take it as a
# dependency: its AAR alone, which needs nothing beyond the AndroidX AARs of pom.xml.
mkdir -p $T/aars-extra
[ -f $T/aars-extra/dotsindicator-5.1.0.aar ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:2.8:get \
  -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false -Ddest=$T/aars-extra/
extra=$(find $T/aars-extra -name '*.aar' | sort)
list_main=$( (tr ':' '\n' < $T/aars-main.txt; echo; echo "$extra") | sed '/^$/d')
list_all=$( (tr ':' '\n' < $T/aars-all.txt; echo; echo "$extra") | sed '/^$/d')
# Whether an AAR is on the main class path (a match in the list, not a pipe: grep -q under pipefail
# could end the pipe early and read as no match).
in_main() { [[ $'\n'"$list_main"$'\n' == *$'\n'"$1"$'\n'* ]]; }
stamp="$list_main"$'\n--\n'"$list_all"
if [ ! -f $T/aars.stamp ] || [ "$(cat $T/aars.stamp)" != "$stamp" ]; then
  rm -rf $T/classes $T/test-classes $T/aar
  mkdir -p $T/classes $T/test-classes $T/aar
  while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if in_main "$aar"; then out=$T/classes; else out=$T/test-classes; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    rm -rf "$out/module-info.class" "$out/META-INF/versions"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.-]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
    fi
  done <<< "$list_all"
  printf '%s' "$stamp" > $T/aars.stamp
fi

# 3. aapt: the app's resources first, then each library's.
res_args=(-S src/main/res)
res_dirs=(src/main/res)
lib_pkgs=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  dir=$T/aar/$(basename "$aar" .aar)
  if in_main "$aar"; then
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); res_dirs+=("$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && lib_pkgs+=("$pkg")
  fi
done <<< "$list_all"
mkdir -p $T/generated-res/values $T/generated-sources/r $T/aapt
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" || true; } | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > $T/generated-res/values/ids.xml
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" -S $T/generated-res --custom-package $APP_PKG \
  -J $T/generated-sources/r --output-text-symbols $T/aapt -F $T/resources.ap_
R_FILE=$T/generated-sources/r/${APP_PKG//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$R_FILE"
inner=$(grep -oE 'public static class [a-z_]+' "$R_FILE" | awk '{print $4}')
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  d=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$d"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $inner; do echo "  public static class $c extends $APP_PKG.R.$c {}"; done
    echo "}"
  } > "$d/R.java"
done

# 4. Where Robolectric finds the manifest and the resources.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOF
