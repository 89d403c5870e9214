/*
 * Runs a real build of the fixture project from a copied Makefile. While it runs, the test checks
 * that its output reaches the command output view and that Exit asks first and can be refused. It
 * also checks that Stop ends every process the build started and prints a cancel line in place of
 * the done line. Waits are sleep polls, and the process checks read /proc.
 */
package com.sun.ce.ews.build;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ews.EWSFixture;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.jpro.vif.VAction;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class BuildToolTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    @Test
    public void buildStreamsIntoOutputExitAsksAndStopEndsMakeToo() throws Exception {
        // Files.copy with no options fails if a Makefile is already next to the configuration
        // file.
        Files.copy(new File("stubs/chorusos/Makefile").toPath(),
            new File(EWSFixture.conf.getParentFile(), "Makefile").toPath());
        JTree tree = (JTree) ProjectTool.getInstance().getNNavigator().getJComponent();
        // Selecting the root row and starting the build in one event-thread task makes BUILD see
        // that selection.
        SwingUtilities.invokeAndWait(() -> { tree.setSelectionRow(0); VAction.BUILD.actionPerformed(event("Build")); });
        JTextArea output = EWSFixture.find((Container) EWSuiManager.getCommandOutputView().getComponent(),
            JTextArea.class).get(0);
        waitFor(output, "conf/ChorusOS.xml: ");
        // A snapshot of every process below this JVM, taken once the build has printed, so each of
        // them can be checked after Stop.
        List<ProcessHandle> build = ProcessHandle.current().descendants().collect(Collectors.toList());

        assertTrue(EWSFixture.answer(() -> VAction.EXIT.actionPerformed(event("Exit")), "No")
            .startsWith("A build process is running"));
        assertTrue(BuildTool.getInstance().isBuilding());

        EWSFixture.fire(VAction.STOP);
        // Polls up to ten times, 100 ms apart (one second in all), for the snapshot's processes to
        // stop.
        for (int i = 0; i < 10 && build.stream().anyMatch(BuildToolTest::running); i++)
            Thread.sleep(100);
        assertFalse(build.stream().anyMatch(BuildToolTest::running));
        waitFor(output, "Build canceled !!");
        assertFalse(output.getText().contains("Build done"));
    }

    static void waitFor(JTextArea output, String line) throws Exception {
        // Polls for up to ten seconds; the final assertion shows the whole output as its message.
        for (int i = 0; i < 100 && !output.getText().contains(line); i++)
            Thread.sleep(100);
        assertTrue(output.getText(), output.getText().contains(line));
    }

    /** Alive and not a zombie: an ended process may wait a while for init to reap it. */
    static boolean running(ProcessHandle p) {
        try {
            // In /proc/<pid>/stat the state letter follows the command name in parentheses, so ")
            // Z " marks a zombie; a missing file means the process has gone.
            return !Files.readString(Path.of("/proc/" + p.pid() + "/stat")).contains(") Z ");
        } catch (IOException ended) {
            return false;
        }
    }

    static ActionEvent event(String command) {
        return new ActionEvent(ProjectTool.getInstance(), ActionEvent.ACTION_PERFORMED, command);
    }
}
