/*
 * Adapts the local file system to CoSource and CoFile: getHome wraps the user's home directory,
 * and each LocalFile wraps one java.io.File and passes each call to it, making a new LocalFile for
 * every listed entry, parent or child.
 */
package tw.com.altabex.ems.client.ftp.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//+----------------------------
//| LocalSource
//+----------------------------

/**
 * The local disk; browsing starts in the user's home directory.
 */
public class LocalSource implements CoSource {

    public String getName() {
        return "Local";
    }

    public CoFile getHome() {
        // getAbsoluteFile makes the home path absolute, so the files reached from it by listing,
        // parent or child carry absolute paths too.
        return new LocalFile(new File(System.getProperty("user.home")).getAbsoluteFile());
    }

    /**
     * A java.io.File as a CoFile.
     */
    static final class LocalFile implements CoFile {

        private final File file;

        LocalFile(File file) {
            this.file = file;
        }

        public boolean isConnected() {
            // The local disk cannot disconnect, so a local file is always connected.
            return true;
        }

        public boolean isDirectory() {
            return file.isDirectory();
        }

        public CoFile[] listCoFiles() {
            // listFiles returns null when the file is not a directory or cannot be read; that null
            // is passed on as the CoFile contract expects.
            File[] list = file.listFiles();
            if (list == null) {
                return null;
            }
            CoFile[] files = new CoFile[list.length];
            for (int i = 0; i < list.length; i++) {
                files[i] = new LocalFile(list[i]);
            }
            return files;
        }

        public String getAbsolutePath() {
            return file.getAbsolutePath();
        }

        /**
         * A root ("/", "C:\") has no name of its own and shows its path.
         */
        public String getName() {
            return file.getName().length() == 0 ? file.getPath() : file.getName();
        }

        public long length() {
            // Directories report 0, as CoFile requires, instead of the file system's figure for
            // them.
            return file.isDirectory() ? 0 : file.length();
        }

        public long lastModified() {
            return file.lastModified();
        }

        public CoFile getParentFile() {
            File parent = file.getParentFile();
            return parent == null ? null : new LocalFile(parent);
        }

        public CoFile newFileChild(String name) {
            // Only builds the path; nothing exists on disk until getOutputStream is called.
            return new LocalFile(new File(file, name));
        }

        public boolean delete() {
            return file.delete();
        }

        public InputStream getInputStream() throws IOException {
            return new FileInputStream(file);
        }

        public OutputStream getOutputStream() throws IOException {
            // A FileOutputStream opened without append truncates an existing file, giving "creates
            // or overwrites".
            return new FileOutputStream(file);
        }
    }
}
