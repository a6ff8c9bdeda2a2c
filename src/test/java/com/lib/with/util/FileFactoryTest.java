/*
 * Checks that copying a file into a directory keeps its name and its bytes.
 */
package com.lib.with.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileFactoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyIntoDirPutsTheCopyInThatFolderUnderItsOwnName() throws Exception {
        File source = folder.newFile("notes.txt");
        Files.write(source.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        File backup = folder.newFolder("backup");

        // fileIn takes the parent folder and the file name apart; copyIntoDir must return true and
        // leave backup/notes.txt holding "hello".
        assertTrue(FileFactory.fileIn(source.getParent(), "notes.txt").copyIntoDir(backup.getPath()));
        assertEquals("hello", new String(Files.readAllBytes(new File(backup, "notes.txt").toPath()), StandardCharsets.UTF_8));
    }
}
