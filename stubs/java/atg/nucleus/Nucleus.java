/*
 * Stand-in for the ATG host's Nucleus: it creates components on first use
 * from <code>.properties</code> files found under its configuration layers
 * (a later layer overrides the properties of an earlier one, as CONFIGPATH
 * does), instantiates <code>$class</code>, sets every other line as a bean
 * property through java.beans.Introspector, and starts GenericServices.
 * One global Nucleus serves a JVM.
 */
package atg.nucleus;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Nucleus
{
  static Nucleus sGlobalNucleus;

  private File[] mConfigPath;
  private Map mComponents = new HashMap();

  //-------------------------------------
  /**
   * Starts the global Nucleus on the given configuration layers, or returns
   * the one already started.
   */
  public static synchronized Nucleus startNucleus(String[] pConfigPath)
  {
    if (sGlobalNucleus == null) {
      Nucleus nucleus = new Nucleus();
      nucleus.mConfigPath = new File[pConfigPath.length];
      for (int i = 0; i < pConfigPath.length; i++)
        nucleus.mConfigPath[i] = new File(pConfigPath[i]);
      sGlobalNucleus = nucleus;
    }
    return sGlobalNucleus;
  }

  public static Nucleus getGlobalNucleus()
  {
    return sGlobalNucleus;
  }

  /**
   * True: the stand-in has one global Nucleus and no separate application
   * Nucleus.
   */
  public static boolean isSingleNucleus()
  {
    return true;
  }

  //-------------------------------------
  /**
   * Returns the file of the given path in the last configuration layer that
   * holds it, or null.
   */
  public File getConfigFile(String pPath)
  {
    for (int i = mConfigPath.length - 1; i >= 0; i--) {
      File file = new File(mConfigPath[i], pPath);
      if (file.isFile())
        return file;
    }
    return null;
  }

  //-------------------------------------
  /**
   * Returns the component of the given absolute name, creating, configuring
   * and starting it on first use; null if no layer configures it.
   */
  public synchronized Object resolveName(String pName)
  {
    if (pName == null)
      return null;
    Object component = mComponents.get(pName);
    if (component != null)
      return component;

    Properties properties = new Properties();
    boolean found = false;
    for (int i = 0; i < mConfigPath.length; i++) {
      File file = new File(mConfigPath[i], pName + ".properties");
      if (file.isFile()) {
        found = true;
        try (InputStream in = new FileInputStream(file)) {
          properties.load(in);
        }
        catch (IOException exc) {
          throw new IllegalStateException("Unable to read " + file, exc);
        }
      }
    }
    String className = properties.getProperty("$class");
    if (!found || className == null)
      return null;

    try {
      component = Class.forName(className.trim()).getDeclaredConstructor().newInstance();
      // registered before its properties, so that components may refer to each other
      mComponents.put(pName, component);
      BeanInfo info = Introspector.getBeanInfo(component.getClass());
      PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
      for (String key : properties.stringPropertyNames()) {
        if (key.startsWith("$"))
          continue;
        Method writer = findWriteMethod(descriptors, key);
        if (writer == null)
          throw new IllegalStateException("No writable property " + key + " in " + className);
        writer.invoke(component, convert(properties.getProperty(key).trim(),
                                         writer.getParameterTypes()[0]));
      }
      if (component instanceof GenericService) {
        GenericService service = (GenericService)component;
        service.setAbsoluteName(pName);
        service.doStartService();
      }
      return component;
    }
    catch (Exception exc) {
      mComponents.remove(pName);
      System.err.println("**** Error\t" + pName + "\tUnable to create component: " + exc);
      exc.printStackTrace();
      return null;
    }
  }

  //-------------------------------------
  Method findWriteMethod(PropertyDescriptor[] pDescriptors, String pName)
  {
    for (int i = 0; i < pDescriptors.length; i++) {
      if (pDescriptors[i].getName().equals(pName))
        return pDescriptors[i].getWriteMethod();
    }
    return null;
  }

  //-------------------------------------
  /**
   * Converts a configured value to the type of the property it sets.
   */
  Object convert(String pValue, Class pType) throws ClassNotFoundException
  {
    if (pType == String.class)
      return pValue;
    if (pType == int.class || pType == Integer.class)
      return Integer.valueOf(pValue);
    if (pType == long.class || pType == Long.class)
      return Long.valueOf(pValue);
    if (pType == boolean.class || pType == Boolean.class)
      return Boolean.valueOf(pValue);
    if (pType == double.class || pType == Double.class)
      return Double.valueOf(pValue);
    if (pType == Class.class)
      return Class.forName(pValue);
    if (pType.isArray()) {
      String[] values = pValue.length() == 0 ? new String[0] : pValue.split("\\s*,\\s*");
      Object array = Array.newInstance(pType.getComponentType(), values.length);
      for (int i = 0; i < values.length; i++)
        Array.set(array, i, convert(values[i], pType.getComponentType()));
      return array;
    }
    if (pType == Properties.class || pType == ServiceMap.class) {
      Map map = pType == Properties.class ? new Properties() : new ServiceMap();
      String[] entries = pValue.length() == 0 ? new String[0] : pValue.split("\\s*,\\s*");
      for (int i = 0; i < entries.length; i++) {
        int equals = entries[i].indexOf('=');
        String key = entries[i].substring(0, equals).trim();
        String value = entries[i].substring(equals + 1).trim();
        map.put(key, pType == Properties.class ? value : resolveName(value));
      }
      return map;
    }
    Object component = resolveName(pValue);
    if (component == null)
      throw new IllegalArgumentException("No component " + pValue);
    return component;
  }
}
