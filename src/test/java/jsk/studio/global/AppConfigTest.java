/*
 * Builds a temporary folder with one file per rule of AppConfig.collectImages and checks which
 * paths land in the static imagePaths list.
 */
package jsk.studio.global;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name, int size) throws Exception {
        File file = new File(folder.getRoot(), name);
        // Creates the nested folder that sub/g.jpg needs.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /** Direct children over 1024 bytes whose path holds .jpg, .png or .jpeg. */
    @Test
    public void collectImagesTakesLargeImagesOfTheFolderOnly() throws Exception {
        File jpg = file("a.jpg", 1025);
        File png = file("b.png", 2000);
        File jpeg = file("c.jpeg", 2000);
        // Each file from here is left out for one reason: 1024 bytes is not over the limit, .txt
        // is no image, .JPG shows the match is case-sensitive, and sub/g.jpg lies in a nested
        // folder.
        file("d.jpg", 1024);
        file("e.txt", 2000);
        file("f.JPG", 2000);
        file("sub/g.jpg", 2000);

        AppConfig.imagePaths.clear();
        AppConfig.collectImages(folder.getRoot());
        assertEquals(new HashSet<>(Arrays.asList(jpg.getPath(), png.getPath(), jpeg.getPath())),
                new HashSet<>(AppConfig.imagePaths));
        // The set comparison ignores order and duplicates, so the size check adds that no path
        // appears twice.
        assertEquals(3, AppConfig.imagePaths.size());

        // A folder that does not exist leaves the list unchanged and throws nothing.
        AppConfig.collectImages(new File(folder.getRoot(), "missing"));
        assertEquals(3, AppConfig.imagePaths.size());
    }
}
