#!/usr/bin/env bash
# Makes the AAR (Android library) dependencies of pom.xml usable by Maven, then runs mvn with the given args.
#   ./aars.sh -q test
# Maven resolves AARs but puts none on a class path, and many AndroidX POMs name an AAR without
# <type>aar</type>, so Maven asks for a .jar that does not exist. This script (re)builds .aar/ when
# pom.xml, the manifest or src/main/res change:
#   .aar/repo/             empty stand-in jars for those AARs named as jars (a file repository in pom.xml)
#   .aar/aar-classes.jar   the classes.jar (and libs/*.jar) of every AAR, merged (a system dependency)
#   .aar/gen/              R.java of the app and of every AAR package (aapt, same ids everywhere)
#   .aar/resources.ap_     the linked resources (app + AARs), for Robolectric
#   .aar/test-config/com/android/tools/test_config.properties   points Robolectric at it
set -euo pipefail
cd "$(dirname "$0")"
A=.aar
# Resources are linked against Debian's framework-res.apk (aapt v1 cannot read android-all 15's jar).
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MVN=(mvn -B ${MAVEN_REPO_LOCAL:+-Dmaven.repo.local=$MAVEN_REPO_LOCAL})
exec 9>.aar.lock; flock 9   # one rebuild at a time when several builds share this tree
stamp=$(cat pom.xml aars.sh src/main/AndroidManifest.xml $(find src/main/res -type f | sort) | sha1sum)
if [ ! -f $A/stamp ] || [ "$(cat $A/stamp)" != "$stamp" ]; then
  command -v aapt >/dev/null || { echo "aars.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  rm -rf $A; mkdir -p $A/repo $A/aars $A/x $A/gen $A/empty $A/test-config/com/android/tools
  jar cf $A/aar-classes.jar -C $A/empty .            # placeholder so the system dependency exists

  # 1. Which AARs do POMs name as jars? Maven lists the jars it cannot find (under another repository id,
  #    so that stand-ins cached in the local repository by an earlier run do not count as found).
  missing=$("${MVN[@]}" -Daar.repo.id=aar-probe dependency:resolve 2>&1 | grep -o 'could not be resolved: .*' \
            | grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:jar:[^ ,:]+' | sort -u || true)
  fetch=""
  for gav in $missing; do
    IFS=: read -r g a _ v <<<"$gav"
    d=$A/repo/${g//.//}/$a/$v; mkdir -p $d
    jar cf $d/$a-$v.jar -C $A/empty .
    fetch+="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
  # 2. Fetch every AAR: those the graph types as aar, and the real AARs behind the stand-ins.
  "${MVN[@]}" -q dependency:copy-dependencies -DincludeTypes=aar -Dmdep.prependGroupId=true -DoutputDirectory=$A/aars
  mkdir -p $A/fetch
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>$fetch</dependencies></project>" > $A/fetch/pom.xml
  "${MVN[@]}" -q -f $A/fetch/pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory=../aars
  # Two versions of one AAR can come in (the graph's and a stand-in's): keep the newest.
  for base in $(ls $A/aars | sed -E 's/-[0-9][^-]*(-[a-z]+[0-9]*)?\.aar$//' | sort | uniq -d); do
    ls $A/aars | grep -E "^${base//./\\.}-[0-9]" | sort -V | head -n -1 | while read -r old; do rm -f "$A/aars/$old"; done
  done
  # 3. Unpack: classes into one jar; res and manifests for aapt.
  mkdir -p $A/classes
  for f in $A/aars/*.aar; do
    x=$A/x/$(basename "$f" .aar); mkdir -p "$x"
    (cd "$x" && jar xf "$OLDPWD/$f" classes.jar AndroidManifest.xml res libs)
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && (cd $A/classes && jar xf "$OLDPWD/$j"); done
  done
  rm -rf $A/classes/META-INF/MANIFEST.MF
  jar cf $A/aar-classes.jar -C $A/classes .
  # Debian's framework-res.apk is Android 10: resources for API 30 and later can't be linked against it
  find $A/x -path '*/res/*-v3[0-9]*' -prune -exec rm -rf {} +
  # ... and it has no android:lStar (API 31), which androidx.core's colour state lists name
  find $A/x -path '*/res/*' -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' {} +
  # aapt (v1) wants <item type="id" name="x"/> where AARs have <id name="x"/>
  find $A/x -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # 4. Resources: link app + AAR resources once; R.java for the app and each AAR package.
  pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/x/*/AndroidManifest.xml | sort -u | paste -sd: -)
  res=(); for r in $A/x/*/res; do res+=(-S "$r"); done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
       -I "$FRAMEWORK" -J $A/gen -F $A/resources.ap_ --extra-packages "$pkgs"
  app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
  cat > $A/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$A/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app
PROPS
  echo "$stamp" > $A/stamp
fi
flock -u 9
[ $# -eq 0 ] || exec "${MVN[@]}" "$@"
