/*
 * Opens named classpath resources as streams, by default through the current thread's context
 * class loader.
 */
package okhttp3.mock;

import java.io.InputStream;

public final class ClasspathResources {
  public static InputStream resource(String name) {
    return resource(Thread.currentThread().getContextClassLoader(), name);
  }

  public static InputStream resource(ClassLoader classloader, String name) {
    return classloader.getResourceAsStream(name);
  }

  private ClasspathResources() {
  }
}
