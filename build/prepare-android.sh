#!/usr/bin/env bash
# Build step, run by Maven at generate-sources (pom.xml, exec-maven-plugin):
#  1. target/src-main: src/main/java less the files listed in excluded-sources.txt (both compilers read it);
#  2. every AAR that maven-dependency-plugin copied to target/android/aars: its classes.jar (and libs/*.jar)
#     unpacked into target/classes, so that they are on the compile, test and start class paths;
#  3. Debian's aapt links src/main/res with every AAR's res (rewritten on a copy, see fix_res) against
#     framework-res.apk: R for the app (target/generated-sources/r, read by kotlinc and javac), R for each
#     library package (target/generated-sources/r-libs, javac only) and the resource apk that Robolectric loads
#     (target/classes/com/android/tools/test_config.properties points at it).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
A=$T/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.lanrevan.superdelivery

# 1. sources; the classes compiled from them before go, so that no excluded or deleted file's classes stay behind
for d in src/main/java/*/; do
  d=$(basename "$d")
  if [ "$d" = com ]; then rm -rf "$T/classes/com/lanrevan"; else rm -rf "$T/classes/$d"; fi
done
rm -rf "$T/kotlin-classes" "$T/src-main"
mkdir -p "$T/src-main"
cp -r src/main/java/. "$T/src-main/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' excluded-sources.txt | while read -r f; do
  [ -n "$f" ] && rm -f "$T/src-main/${f#src/main/java/}"
done

# the stand-in of the native library nz-constants (stubs/native), loaded from java.library.path=target/native
mkdir -p "$T/native"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libnz-constants.so" stubs/native/nz_constants.c

# 2. and 3. only when the AARs, the res, the manifest or this script changed
stamp=$A/.stamp
if [ -f "$stamp" ] && [ -z "$(find pom.xml src/main/res src/main/AndroidManifest.xml build/prepare-android.sh \
      "$A/aars" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

# aapt (v1) reads neither aapt2-only forms nor resources of API 30 and up: rewrite them on a copy
fix_res() {
  local src=$1 dst=$2
  mkdir -p "$dst"
  for dir in "$src"/*/; do
    local name
    name=$(basename "$dir")
    if [[ $name =~ -v([0-9]+)(-|$) ]] && [ "${BASH_REMATCH[1]}" -ge 30 ]; then continue; fi
    cp -r "$dir" "$dst/$name"
  done
  # macros: collect name -> value, drop them, then replace @macro/name by its value
  local macros
  macros=$(cat "$dst"/values*/*.xml 2>/dev/null | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g') || true
  find "$dst" -name '*.xml' -print0 | MACROS="$macros" xargs -0 perl -0pi -e '
    BEGIN { %m = map { split /\t/ } grep { length } split /\n/, $ENV{MACROS}; }
    s/<macro name="[^"]+">[^<]*<\/macro>\s*//g;
    s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge;
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<id name="([^"]+)"\s*><\/id>/<item type="id" name="$1"\/>/g;
    s/"\@id\//"\@+id\//g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{ my $s = $1;
      $s =~ s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
      $s =~ s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g; $s }gse;
    s/<attr name="android:lStar"\s*\/>\s*//g;
    s/<dimen name="(m3_fab_corner_size)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
  '
}

rm -rf "$A/aar" "$A/res" "$T/generated-sources/r" "$T/generated-sources/r-libs" "$A/r-all"
mkdir -p "$A/aar" "$A/res" "$T/classes" "$T/generated-sources/r" "$T/generated-sources/r-libs" "$A/r-all"
res_args=()
packages=()
for aar in "$A"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$A/aar/$n
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res" "$A/res/$n"
    res_args+=(-S "$A/res/$n")
  fi
  if [ -s "$d/R.txt" ]; then packages+=("$pkg"); fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" \
  -J "$A/r-all" -F "$A/resources.ap_"

# the app's R for both compilers, the libraries' R for javac alone
app_dir=${APP_PACKAGE//.//}
mkdir -p "$T/generated-sources/r/$app_dir"
mv "$A/r-all/$app_dir/R.java" "$T/generated-sources/r/$app_dir/R.java"
# aapt v1 knows no res/navigation: the graphs live in res/xml, and R.navigation names them as the code does
perl -0pi -e 'my @x = /public static final class xml \{(.*?)\n    \}/s ? ($1 =~ /public static int (navigation_\w+)=/g) : ();
  my $n = join "", map { "        public static int $_ = xml.$_;\n" } @x;
  s/(public final class R \{\n)/$1    public static final class navigation {\n$n    }\n/ if @x;' \
  "$T/generated-sources/r/$app_dir/R.java"
cp -r "$A/r-all/." "$T/generated-sources/r-libs/"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar; aapt v1 knows no android:lStar (API 31)
perl -0pi -e 's/(public static int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static int ColorStateListItem_android_lStar=$2;/' \
  "$T/generated-sources/r-libs/androidx/core/R.java"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$A/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
EOF
touch "$stamp"
