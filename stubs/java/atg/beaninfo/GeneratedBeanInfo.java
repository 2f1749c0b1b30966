/*
 * Stand-in for the ATG host's GeneratedBeanInfo, the base class of generated
 * BeanInfo classes: it finds the methods a BeanInfo names by their type
 * names, and merges the descriptors a BeanInfo declares with those of its
 * bean's superclass, which java.beans.Introspector leaves out once a
 * BeanInfo gives its own.
 */
package atg.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.FeatureDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

public class GeneratedBeanInfo extends java.beans.SimpleBeanInfo
{
  //-------------------------------------
  // Method lookup

  /**
   * Returns the public method of a class, declared there or inherited,
   * with the given name and parameter types.
   *
   * @param pClass the class to search
   * @param pName the name of the method
   * @param pParameterTypeNames the names of the parameter types, as
   * Class.getName() or in source form for arrays ("java.lang.String[]");
   * null for a method without parameters
   * @param pReturnTypeName the name of the return type ("void" for none),
   * or null to accept any return type
   * @return the method
   * @exception NoSuchMethodException if the class has no such public method
   */
  protected Method methodReferenceFor(Class<?> pClass, String pName,
                                      String[] pParameterTypeNames,
                                      String pReturnTypeName)
    throws NoSuchMethodException
  {
    String[] parameterTypeNames =
      (pParameterTypeNames == null) ? new String[0] : pParameterTypeNames;
    Method bridge = null;
    Method[] methods = pClass.getMethods();
    for (int i = 0; i < methods.length; i++) {
      Method method = methods[i];
      if (!method.getName().equals(pName))
        continue;
      if (!typesMatch(method.getParameterTypes(), parameterTypeNames))
        continue;
      if (pReturnTypeName != null &&
          !typeMatches(method.getReturnType(), pReturnTypeName))
        continue;
      // a covariant override also shows its bridge method: prefer the real one
      if (!method.isBridge())
        return method;
      if (bridge == null)
        bridge = method;
    }
    if (bridge != null)
      return bridge;

    StringBuilder message = new StringBuilder(pClass.getName()).append('.')
      .append(pName).append('(');
    for (int i = 0; i < parameterTypeNames.length; i++) {
      if (i > 0)
        message.append(',');
      message.append(parameterTypeNames[i]);
    }
    message.append(')');
    if (pReturnTypeName != null)
      message.append(" returning ").append(pReturnTypeName);
    throw new NoSuchMethodException(message.toString());
  }

  /**
   * Returns the key that identifies a method among the method descriptors
   * of a bean: its name followed by its parameter type names, as in
   * "setFilters(javax.servlet.Filter[])".
   *
   * @param pMethod the method
   * @return the method's key
   */
  protected String methodSignature(Method pMethod)
  {
    StringBuilder signature = new StringBuilder(pMethod.getName()).append('(');
    Class<?>[] parameterTypes = pMethod.getParameterTypes();
    for (int i = 0; i < parameterTypes.length; i++) {
      if (i > 0)
        signature.append(',');
      signature.append(parameterTypes[i].getTypeName());
    }
    return signature.append(')').toString();
  }

  //-------------------------------------
  // Merging with the superclass

  /**
   * Adds to the bean descriptor of a BeanInfo the named attributes of the
   * superclass's bean descriptor that it does not have yet.
   *
   * @param pClass the bean class the BeanInfo describes
   * @param pBeanInfo the BeanInfo, whose bean descriptor is already set
   */
  protected void mergeSuperclassAttributeBeanInfos(Class<?> pClass,
                                                   BeanInfo pBeanInfo)
  {
    BeanDescriptor descriptor = pBeanInfo.getBeanDescriptor();
    BeanInfo superInfo = getSuperclassBeanInfo(pClass);
    if (descriptor == null || superInfo == null)
      return;
    BeanDescriptor superDescriptor = superInfo.getBeanDescriptor();
    if (superDescriptor == null)
      return;
    Enumeration<String> names = superDescriptor.attributeNames();
    while (names.hasMoreElements()) {
      String name = names.nextElement();
      if (descriptor.getValue(name) == null)
        descriptor.setValue(name, superDescriptor.getValue(name));
    }
  }

  /**
   * Returns the event sets of a bean: the ones its BeanInfo declares
   * together with those of its superclass, a declared one replacing the
   * superclass's event set of the same name.
   *
   * @param pClass the bean class the BeanInfo describes
   * @param pBeanInfo the BeanInfo
   * @param pEventSets the event sets the BeanInfo declares, as the values
   * of the map
   * @return the merged event set descriptors
   */
  protected EventSetDescriptor[] mergeSuperclassEventSetBeanInfos(
    Class<?> pClass, BeanInfo pBeanInfo, Map<?, ?> pEventSets)
  {
    Map<String, EventSetDescriptor> merged =
      new TreeMap<String, EventSetDescriptor>();
    BeanInfo superInfo = getSuperclassBeanInfo(pClass);
    if (superInfo != null)
      putFeatures(merged, superInfo.getEventSetDescriptors(),
                  EventSetDescriptor.class);
    putFeatures(merged, pEventSets.values().toArray(),
                EventSetDescriptor.class);
    return merged.values().toArray(new EventSetDescriptor[merged.size()]);
  }

  /**
   * Returns the methods of a bean: the ones its BeanInfo declares together
   * with those of its superclass, a declared one replacing the superclass's
   * method of the same signature (see {@link #methodSignature}).
   *
   * @param pClass the bean class the BeanInfo describes
   * @param pBeanInfo the BeanInfo
   * @param pMethods the methods the BeanInfo declares, as the values of the
   * map
   * @return the merged method descriptors
   */
  protected MethodDescriptor[] mergeSuperclassMethodBeanInfos(
    Class<?> pClass, BeanInfo pBeanInfo, Map<?, ?> pMethods)
  {
    Map<String, MethodDescriptor> merged =
      new TreeMap<String, MethodDescriptor>();
    BeanInfo superInfo = getSuperclassBeanInfo(pClass);
    if (superInfo != null)
      putFeatures(merged, superInfo.getMethodDescriptors(),
                  MethodDescriptor.class);
    putFeatures(merged, pMethods.values().toArray(), MethodDescriptor.class);
    return merged.values().toArray(new MethodDescriptor[merged.size()]);
  }

  /**
   * Returns the properties of a bean: the ones its BeanInfo declares
   * together with those of its superclass, a declared one replacing the
   * superclass's property of the same name.
   *
   * @param pClass the bean class the BeanInfo describes
   * @param pBeanInfo the BeanInfo
   * @param pProperties the properties the BeanInfo declares, as the values
   * of the map
   * @return the merged property descriptors
   */
  protected PropertyDescriptor[] mergeSuperclassPropertyBeanInfos(
    Class<?> pClass, BeanInfo pBeanInfo, Map<?, ?> pProperties)
  {
    Map<String, PropertyDescriptor> merged =
      new TreeMap<String, PropertyDescriptor>();
    BeanInfo superInfo = getSuperclassBeanInfo(pClass);
    if (superInfo != null)
      putFeatures(merged, superInfo.getPropertyDescriptors(),
                  PropertyDescriptor.class);
    putFeatures(merged, pProperties.values().toArray(),
                PropertyDescriptor.class);
    return merged.values().toArray(new PropertyDescriptor[merged.size()]);
  }

  //-------------------------------------
  // Helpers

  /**
   * Returns the BeanInfo the Introspector gives for the superclass of a
   * class, or null when the class has no superclass other than Object or
   * the superclass cannot be introspected.
   */
  private BeanInfo getSuperclassBeanInfo(Class<?> pClass)
  {
    Class<?> superclass = pClass.getSuperclass();
    if (superclass == null || superclass == Object.class)
      return null;
    try {
      return Introspector.getBeanInfo(superclass);
    }
    catch (IntrospectionException e) {
      System.err.println("Error introspecting " + superclass.getName() +
                         ": " + e);
      return null;
    }
  }

  /**
   * Puts the descriptors of a type into a map under their keys (the method
   * signature for a method, the name otherwise), replacing an entry
   * already there under the same key.
   */
  private <T extends FeatureDescriptor> void putFeatures(
    Map<String, T> pMap, Object[] pDescriptors, Class<T> pType)
  {
    if (pDescriptors == null)
      return;
    for (int i = 0; i < pDescriptors.length; i++) {
      if (!pType.isInstance(pDescriptors[i]))
        continue;
      T descriptor = pType.cast(pDescriptors[i]);
      String key = descriptor.getName();
      if (descriptor instanceof MethodDescriptor) {
        Method method = ((MethodDescriptor) descriptor).getMethod();
        if (method != null)
          key = methodSignature(method);
      }
      pMap.put(key, descriptor);
    }
  }

  /**
   * Tells whether parameter types have the given names.
   */
  private boolean typesMatch(Class<?>[] pTypes, String[] pTypeNames)
  {
    if (pTypes.length != pTypeNames.length)
      return false;
    for (int i = 0; i < pTypes.length; i++) {
      if (!typeMatches(pTypes[i], pTypeNames[i]))
        return false;
    }
    return true;
  }

  /**
   * Tells whether a type has the given name, as Class.getName() gives it
   * or in source form ("javax.servlet.Filter[]") for an array.
   */
  private boolean typeMatches(Class<?> pType, String pTypeName)
  {
    return pTypeName.equals(pType.getName()) ||
      pTypeName.equals(pType.getTypeName());
  }
}
