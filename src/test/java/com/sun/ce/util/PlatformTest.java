package com.sun.ce.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

public class PlatformTest {

    /** The Build job: a command runs in the given directory (first, as
     *  ConfigObject passes it), its output and errors are read back. */
    @Test
    public void execRunsInDirectoryAndOutputIsRead() throws Exception {
        // The directory name holds a space, so the path must reach the command whole.
        File dir = Files.createTempDirectory("ews dir").toFile();
        new File(dir, "conf").mkdir();
        Process p = Platform.exec(dir.getPath(), "ls");
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // The new directory holds only conf, so ls prints just that one line.
        assertEquals("conf", in.readLine());
        assertEquals(0, p.waitFor());

        p = Platform.exec(dir.getPath(), "cat nosuch");
        in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // The error text of cat arrives on the same stream as the output.
        assertTrue(in.readLine().contains("nosuch"));
        assertTrue(p.waitFor() != 0);
    }

    /** EWS.main refuses a VM whose version reads below 2. */
    @Test
    public void javaVersionReadsAsTheFeatureRelease() {
        // getJavaMinor gives the feature release, for example 17 on Java 17.
        assertEquals(Runtime.version().feature(), Platform.getJavaMinor());
    }
}
