#!/usr/bin/env bash
# The start command (README, "Start"): builds when a source changed, then runs the app under Robolectric
# (src/host/java/host/AppHost.java) and takes commands on standard input.
set -euo pipefail
cd "$(dirname "$0")"
cp=target/classpath.txt
if [ ! -f $cp ] || [ -n "$(find pom.xml excluded-sources.txt build src -newer $cp | head -1)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$cp </dev/null >&2
fi
exec java -cp "target/test-classes:target/classes:$(cat $cp)" -Drobolectric.usePreinstrumentedJars=false host.AppHost "$@"
