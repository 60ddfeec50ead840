/*
 * Checks the logging utility through three of its uses: named loggers that write to a time-stamped
 * file under a directory, with a level, a base name and an optional formatter class; the shared
 * log set by a level and a file path; and FileHandler's choice of a free file name when the one
 * given is taken. Levels are ints: 800 keeps INFO but drops FINE, 1000 keeps only SEVERE, 500
 * keeps FINE but drops FINEST, and Integer.MAX_VALUE is off. A logger name stays taken once it has
 * been created, so each test uses names of its own.
 */
package com.obvivio.oda.util.logging;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogManagerTest
{
    /** A formatter loaded by class name; public with a public no-arg constructor. */
    public static class TagFormatter extends LogFormatter
    {
        public TagFormatter()
        {
        }

        /**
         * Writes only the tag and the message, with no level or time, so the file shows which
         * formatter wrote each record.
         */
        public String format(LogRecord record)
        {
            return "TAG " + record.getMessage() + "\n";
        }
    }

    private static final String TAG = TagFormatter.class.getName();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * An empty prefix matches every file; the assertion requires exactly one match and prints the
     * files found if it fails.
     */
    private static File onlyFile(File dir, String prefix)
    {
        File[] files = dir.listFiles((d, n) -> n.startsWith(prefix));
        assertEquals(Arrays.toString(files), 1, files.length);
        return files[0];
    }

    @Test
    public void createdLoggerWritesRecordsAtItsLevelToStampedFile() throws Exception
    {
        File dir = tmp.newFolder();
        // Arguments are the logger name, level, directory, base name and formatter class name;
        // null gives the default formatter.
        Logger log = LogManager.createLogger("lmt-created", 800, dir.getPath(), "app", null);
        log.fine("dropped");
        log.info("kept");
        log.severe(new IllegalStateException("boom"));

        File file = onlyFile(dir, "");
        // The file name is the base, then a group of eight digits and a group of six digits, then
        // .log.
        assertTrue(file.getName(), file.getName().matches("app-\\d{8}-\\d{6}\\.log"));
        String text = read(file);
        String[] lines = text.split("\\R");
        // The default format is a date and a time with fractional seconds, then the level, a colon
        // and the message.
        assertTrue(lines[0], lines[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+ INFO: kept"));
        // A record holding only an exception has an empty message; the exception's text follows on
        // the next line and its stack frames on tab-indented lines after that.
        assertTrue(lines[1], lines[1].endsWith(" SEVERE: "));
        assertEquals("java.lang.IllegalStateException: boom", lines[2]);
        assertTrue(lines[3], lines[3].startsWith("\tat "));
        assertFalse(text.contains("dropped"));
    }

    @Test
    public void createLoggerRejectsTakenNameAndMissingFileParts() throws Exception
    {
        String dir = tmp.newFolder().getPath();
        LogManager.createLogger("lmt-taken", 800, dir, "a", null);
        // A name that is already taken is refused even with another base name.
        assertThrows(IllegalArgumentException.class, () -> LogManager.createLogger("lmt-taken", 800, dir, "b", null));
        assertThrows(IllegalArgumentException.class, () -> LogManager.createLogger("lmt-empty", 800, dir, "", null));
        // A null directory fails with NullPointerException, while the empty base above fails with
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> LogManager.createLogger("lmt-null", 800, null, "a", null));

        // At the off level nothing is checked, written or kept.
        Logger off = LogManager.createLogger("lmt-off", Integer.MAX_VALUE, null, null, null);
        off.severe("never");
        // The off logger is never registered, so looking it up by name gives null.
        assertNull(LogManager.getLogger("lmt-off"));
    }

    @Test
    public void getLoggerKeepsFileForSameBaseAndStartsNewFileOtherwise() throws Exception
    {
        File dir = tmp.newFolder();
        Logger first = LogManager.getLogger("lmt-reused", 800, dir.getPath(), "one", null);
        first.info("r1");
        // A trailing slash still names the same directory, so the same logger and the same file
        // are kept.
        Logger again = LogManager.getLogger("lmt-reused", 800, dir.getPath() + "/", "one", null);
        assertSame(first, again);
        again.info("r2");
        String one = read(onlyFile(dir, ""));
        assertTrue(one, one.contains("INFO: r1") && one.contains("INFO: r2"));

        // A new base name in the same directory starts a second file, leaving the first one as it
        // was.
        LogManager.getLogger("lmt-reused", 800, dir.getPath(), "two", null).info("r3");
        assertEquals(2, dir.list().length);
        assertFalse(read(onlyFile(dir, "one-")).contains("r3"));
        assertTrue(read(onlyFile(dir, "two-")).contains("INFO: r3"));

        // Another directory with the same base starts a file there; a new level applies.
        File other = tmp.newFolder();
        // Moving to another directory starts a file there, and level 1000 then drops INFO.
        Logger moved = LogManager.getLogger("lmt-reused", 1000, other.getPath(), "two", null);
        moved.info("r4");
        moved.severe("r5");
        String text = read(onlyFile(other, "two-"));
        assertFalse(text.contains("r4"));
        assertTrue(text.contains("SEVERE: r5"));
        assertFalse(read(onlyFile(dir, "two-")).contains("r5"));
    }

    @Test
    public void formatterNamedByClassIsUsedAndUnknownNameKeepsCurrentOne() throws Exception
    {
        File dir = tmp.newFolder();
        Logger tagged = LogManager.createLogger("lmt-tagged", 800, dir.getPath(), "t", TAG);
        tagged.info("x");
        // An unknown formatter name on a later call keeps the formatter already in place.
        LogManager.getLogger("lmt-tagged", 800, dir.getPath(), "t", "no.such.Formatter").info("y");
        String text = read(onlyFile(dir, "t-"));
        assertTrue(text, text.startsWith("TAG x\n") && text.endsWith("TAG y\n"));
        assertFalse(text.contains("INFO"));

        File other = tmp.newFolder();
        // An unknown name at creation keeps the default formatter and logs the
        // ClassNotFoundException as SEVERE into the logger's own file.
        Logger plain = LogManager.createLogger("lmt-plain", 800, other.getPath(), "u", "no.such.Formatter");
        plain.info("z");
        // A valid formatter name given later applies to the records that follow.
        LogManager.getLogger("lmt-plain", 800, other.getPath(), "u", TAG).info("w");
        text = read(onlyFile(other, "u-"));
        assertTrue(text, text.contains("SEVERE: ") && text.contains("java.lang.ClassNotFoundException: no.such.Formatter"));
        assertTrue(text, text.contains("INFO: z") && text.endsWith("TAG w\n"));
    }

    @Test
    public void sharedLogWritesToConfiguredFileAndFollowsNewFileName() throws Exception
    {
        File first = new File(tmp.getRoot(), "oda.log");
        LogManager.setLogConfiguration(500, first.getPath());
        LogManager.logInfo("s1");
        LogManager.logException(new IllegalArgumentException("bad"));
        LogManager.logFinest("s-finest");
        String text = read(first);
        assertTrue(text, text.contains("INFO: s1") && text.contains("java.lang.IllegalArgumentException: bad"));
        assertFalse(text.contains("s-finest"));

        File second = new File(tmp.getRoot(), "oda2.log");
        // After a new path, records go only to the new file.
        LogManager.setLogConfiguration(500, second.getPath());
        LogManager.logWarning("s2");
        assertTrue(read(second).contains("WARNING: s2"));
        assertFalse(read(first).contains("s2"));

        // Raising the level to 800 drops FINE records.
        LogManager.setLogConfiguration(800, second.getPath());
        LogManager.logFine("s-fine");
        assertFalse(read(second).contains("s-fine"));
    }

    @Test
    public void sharedLogWritesToFileNamedWithoutDot() throws Exception
    {
        // A path with no dot is used as given, without an extension being added.
        File file = new File(tmp.getRoot(), "odatrace");
        LogManager.setLogConfiguration(800, file.getPath());
        LogManager.logInfo("n1");
        assertTrue(read(file).contains("INFO: n1"));
    }

    @Test
    public void fileHandlerTakesNumberedNameWhenFileIsTaken() throws Exception
    {
        File taken = tmp.newFile("taken.log");
        // The handler will not write over an existing file; it writes to taken-0.log instead and
        // leaves taken.log empty.
        FileHandler handler = new FileHandler(taken.getPath());
        handler.setLevel(Level.INFO_LEVEL);
        handler.publish(new LogRecord(Level.INFO_LEVEL, "h1"));
        handler.close();
        assertEquals(0, taken.length());
        assertTrue(read(new File(tmp.getRoot(), "taken-0.log")).contains("INFO: h1"));

        // With every numbered name taken as well, the last one is written after, not over.
        for (int i = 1; i <= 9; i++)
        {
            Files.write(new File(tmp.getRoot(), "taken-" + i + ".log").toPath(), "old\n".getBytes());
        }
        // taken-0.log exists from the first handler, so with 1 to 9 written above, every name from
        // 0 to 9 is taken.
        handler = new FileHandler(taken.getPath());
        handler.setLevel(Level.INFO_LEVEL);
        handler.publish(new LogRecord(Level.INFO_LEVEL, "h2"));
        handler.close();
        String last = read(new File(tmp.getRoot(), "taken-9.log"));
        assertTrue(last, last.startsWith("old\n") && last.contains("INFO: h2"));
    }
}
