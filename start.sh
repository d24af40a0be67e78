#!/usr/bin/env bash
# Builds the mod and starts it on the stand-in host (stubs/) in the folder run/. Type the lines that the
# README lists on standard input; the optional arguments are the world seed and the player's name.
set -e
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never -DskipTests compile org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile=target/classpath.txt 1>&2
mkdir -p run
cd run
exec java -cp "../target/classes:$(cat ../target/classpath.txt)" net.neoforged.fml.loading.Launcher "$@"
