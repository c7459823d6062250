/*
 * Stand-in for the program's missing art: the pictures that the code loads
 * from the class path by a literal name (getResource("X.png")) are not in the
 * repository, and new ImageIcon(null) fails. The build runs this class once
 * after compiling: it writes a blank, transparent picture of each such name
 * beside the class files of the package that asks for it.
 */
package tw.com.altabex.stub;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BlankImages {

  public static void main(String[] args) throws Exception {
    Path sources = Paths.get(args[0]);
    Path classes = Paths.get(args[1]);
    Pattern resource = Pattern.compile("getResource\\(\\s*\"([^\"/]+\\.png)\"\\s*\\)");
    Pattern pack = Pattern.compile("^package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);
    BufferedImage blank = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    List files = Files.walk(sources).filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
    for (Iterator it = files.iterator(); it.hasNext(); ) {
      String text = new String(Files.readAllBytes((Path) it.next()), "UTF-8");
      Matcher m = resource.matcher(text);
      Matcher p = pack.matcher(text);
      while (m.find() && p.find(0)) {
        File image = classes.resolve(p.group(1).replace('.', '/')).resolve(m.group(1)).toFile();
        if (!image.exists()) {
          image.getParentFile().mkdirs();
          ImageIO.write(blank, "png", image);
        }
      }
    }
  }
}
