/*
 * Host stand-in: ARouter finds its generated route classes by opening the app's dex files, and
 * the JVM that Robolectric runs on has none. This Robolectric shadow of
 * com.alibaba.android.arouter.utils.ClassUtils lists the classes of the asked package from the
 * class path instead, so the router finds the routes that arouter-compiler generated.
 */
package stubs.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    addClass(classNames, packageName, path, entries.nextElement().getName());
                }
            } else {
                try {
                    String[] files = new File(root.toURI()).list();
                    for (int i = 0; files != null && i < files.length; i++) {
                        addClass(classNames, packageName, path, path + "/" + files[i]);
                    }
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
            }
        }
        return classNames;
    }

    private static void addClass(Set<String> classNames, String packageName, String path, String entry) {
        String name = entry.substring(path.length() + 1);
        if (entry.startsWith(path + "/") && name.endsWith(".class") && !name.contains("/")) {
            classNames.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
        }
    }
}
