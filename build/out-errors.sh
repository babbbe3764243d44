#!/usr/bin/env bash
# Prints the compile errors of the first commit's files that are still out of the build
# (build/out-of-build.txt), grouped by file: Kotlin errors from kotlinc, Java errors from javac,
# each compiled together with the files in the build. Not part of CI.
#   bash build/out-errors.sh            errors of every file still out, grouped by file
#   bash build/out-errors.sh --promote  also takes out of the list every file that now compiles
#                                       with the build (repeated until nothing changes)
set -u
cd "$(dirname "$0")/.."
promote=${1:-}
work=target/out-errors
mkdir -p "$work"
mvn -B -q compile > "$work.log" 2>&1 || { echo "The build itself fails (see $work.log)."; exit 1; }
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile > /dev/null
mvn -B -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-reflect:2.2.21 > /dev/null
mvn -B -q dependency:get -Dartifact=org.jetbrains:annotations:13.0 > /dev/null
m2=${HOME}/.m2/repository/org/jetbrains
kotlinc_cp=$(ls $m2/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar $m2/kotlin/kotlin-stdlib/2.2.21/*.jar \
    $m2/kotlin/kotlin-script-runtime/2.2.21/*.jar $m2/kotlin/kotlin-reflect/2.2.21/*.jar $m2/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar \
    $m2/intellij/deps/trove4j/*/*.jar $m2/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/*.jar $m2/annotations/13.0/*.jar | tr '\n' ':')
cp="target/classes:$(cat target/cp.txt)"
rdir=target/generated-sources/r

# compile LIST: kotlinc then javac over the build's files plus those in LIST; writes $work/errors
compile() {
    rm -rf "$work/kt" "$work/java"; mkdir -p "$work/kt" "$work/java"
    {
        find stubs "$rdir" -name '*.java' -o -name '*.kt' 2>/dev/null
        (cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f ../../../build/out-of-build.txt | sed 's|^|src/main/java/|')
        sed 's|^|src/main/java/|' "$1"
    } | sort -u > "$work/sources"
    grep '\.kt$' "$work/sources" > "$work/kt-sources"
    grep '\.java$' "$work/sources" > "$work/java-sources"
    : > "$work/errors"
    if [ -s "$work/kt-sources" ]; then
        java -cp "$kotlinc_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -Xnullability-annotations=@android.annotation:warn -no-stdlib -jvm-target 17 \
            -cp "$cp" -d "$work/kt" $(cat "$work/kt-sources") $(cat "$work/java-sources") 2>&1 \
            | grep -E '^[^ ]+\.kt:[0-9]+:[0-9]+: error:' >> "$work/errors"
    fi
    javac -nowarn -Xlint:none -Xmaxerrs 1000000 -proc:none -encoding UTF-8 -d "$work/java" -cp "$work/kt:$cp" \
        $(cat "$work/java-sources") 2>&1 | grep -E '^[^ ]+\.java:[0-9]+: error:' >> "$work/errors"
}

mkdir -p "$work"
sed 's|^src/main/java/||' build/out-of-build.txt | grep -v '^$' > "$work/candidates"
compile "$work/candidates"
if [ "$promote" = "--promote" ]; then
    # drop the failing files until the rest compile together with the build; they come in
    while [ -s "$work/errors" ]; do
        sed -E 's|^src/main/java/([^:]+):.*|\1|' "$work/errors" | sort -u > "$work/failing"
        grep -vxF -f "$work/failing" "$work/candidates" > "$work/next" || true
        cmp -s "$work/next" "$work/candidates" && break
        mv "$work/next" "$work/candidates"
        [ -s "$work/candidates" ] || break
        compile "$work/candidates"
    done
    if [ ! -s "$work/errors" ] && [ -s "$work/candidates" ]; then
        grep -vxF -f "$work/candidates" build/out-of-build.txt > "$work/out" || true
        echo "Brought into the build: $(wc -l < "$work/candidates") files"
        cp "$work/out" build/out-of-build.txt
    fi
    sed 's|^src/main/java/||' build/out-of-build.txt | grep -v '^$' > "$work/candidates"
    compile "$work/candidates"
fi
# grouped report, files of the list only
sed -E 's|^src/main/java/([^:]+):.*|\1|' "$work/errors" | sort | uniq -c | sort -k2 > "$work/counts"
while read -r n f; do
    grep -qxF "$f" build/out-of-build.txt || continue
    echo "== $f ($n errors)"
    grep -F "src/main/java/$f:" "$work/errors" | sed 's|^src/main/java/||'
done < "$work/counts"
echo "Files still out: $(grep -c . build/out-of-build.txt); with errors of their own: $(grep -cxF -f <(awk '{print $2}' "$work/counts") build/out-of-build.txt)"
