#!/usr/bin/env bash
# Packs the androidx libraries, AARs that Maven puts on no class path, into lib/androidx.jar, which
# pom.xml takes as one system-scope dependency. AARs ship no R class: each gets one from its R.txt,
# with ids 0x7f000000 + n (one per type and name), since their views use R.id values as tag keys.
set -euo pipefail
cd "$(dirname "$0")"
[ -f lib/androidx.jar ] && exit 0
w=target/androidx
rm -rf $w && mkdir -p $w/classes $w/r $w/aar lib
deps=
for a in androidx.compose.runtime:runtime{,-saveable}-android:1.7.6 androidx.compose.ui:ui{,-geometry,-graphics,-text,-unit,-util}-android:1.7.6 \
    androidx.compose.foundation:foundation-layout-android:1.7.6 androidx.lifecycle:lifecycle-{runtime,viewmodel,runtime-compose}-android:2.8.7 \
    androidx.lifecycle:lifecycle-viewmodel-savedstate:2.8.7 androidx.lifecycle:lifecycle-common-jvm:2.8.7:jar \
    androidx.activity:activity{,-compose}:1.9.3 androidx.savedstate:savedstate:1.2.1 androidx.core:core{,-ktx}:1.13.1 \
    androidx.customview:customview-poolingcontainer:1.0.0 androidx.arch.core:core-runtime:2.2.0 androidx.arch.core:core-common:2.2.0:jar \
    androidx.collection:collection-jvm:1.4.4:jar androidx.test:monitor:1.8.0; do
  IFS=: read -r g n v t <<< "$a"
  deps+="<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>${t:-aar}</type>"
  deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
done
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version>
<dependencies>$deps</dependencies></project>" > $w/pom.xml
mvn -q -f $w/pom.xml dependency:copy-dependencies -DoutputDirectory=aar
for f in $w/aar/*; do
  case $f in
    *.jar) (cd $w/classes && jar xf "../aar/${f##*/}") ;;
    *.aar) d=$w/aar/x && rm -rf $d && mkdir $d && (cd $d && jar xf "../${f##*/}")
      (cd $w/classes && jar xf ../aar/x/classes.jar)
      p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
      [ -s $d/R.txt ] && mkdir $w/r/$p && cp $d/R.txt $w/r/$p ;;
  esac
done
awk 'function close_class() { if (out) print "    }\n}" > out }
  FNR == 1 { close_class(); out = p = FILENAME; sub(/txt$/, "java", out); sub(/\/R.txt$/, "", p); sub(/.*\//, "", p); type = ""
    print "package " p ";\n\npublic final class R {" > out }
  $2 != type { if (type != "") print "    }" > out; type = $2; print "    public static final class " type " {" > out }
  $1 == "int[]" { $1 = $2 = ""; sub(/^ +/, ""); sub(/ /, " = "); print "        public static int[] " $0 ";" > out; next }
  $2 == "styleable" { print "        public static int " $3 " = " $4 ";" > out; next }
  { k = $2 " " $3; if (!(k in id)) id[k] = sprintf("0x%x", 2130706432 + n++)
    print "        public static int " $3 " = " id[k] ";" > out }
  END { close_class() }' $w/r/*/R.txt
javac -nowarn -d $w/classes $w/r/*/R.java
jar cf lib/androidx.jar -C $w/classes .
