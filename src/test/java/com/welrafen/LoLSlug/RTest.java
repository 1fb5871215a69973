/*
 * Regenerates R.java with aapt for the app package and two extra packages, then checks that each
 * generated file matches the committed copy from its package declaration onward.
 */
package com.welrafen.LoLSlug;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptMakesTheCommittedRForEachPackage() throws Exception {
        // -m writes each R.java under target in its package directories, and --extra-packages
        // emits the same R class into both listed packages.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-m", "-J", "target",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "--extra-packages",
                "com.cydaro.unity.permissiongranter:com.cydaro.unity.permissiongranter.unity")
                .inheritIO().start();
        // Requires exit code 0 before any file is read.
        assertEquals(0, aapt.waitFor());
        for (String pkg : new String[] {"com/welrafen/LoLSlug", "com/cydaro/unity/permissiongranter",
                "com/cydaro/unity/permissiongranter/unity"}) {
            String made = new String(Files.readAllBytes(Paths.get("target", pkg, "R.java")), "UTF-8");
            Path committed = Paths.get("src/main/java", pkg, "R.java");
            // Text before the first "package " in the generated file is dropped, so the committed
            // file must begin with its package line.
            assertEquals(pkg, new String(Files.readAllBytes(committed), "UTF-8"),
                    made.substring(made.indexOf("package ")));
        }
    }
}
