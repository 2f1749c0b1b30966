/*
 * Stand-in for the ATG host's SQL repository: a MutableRepository that keeps
 * its items in memory. Its item descriptors come from the definition file
 * named by <code>definitionFile</code> (a path in the Nucleus configuration
 * layers), in the plainest subset of ATG's repository XML:
 * <code>item-descriptor</code> elements holding <code>property</code>
 * elements with a <code>data-type</code> (string, boolean, int, long, date,
 * set, list, map), an <code>item-type</code>, or a
 * <code>component-data-type</code> or <code>component-item-type</code> for
 * the elements of a set or list, and optionally the <code>default</code>
 * value of a new item's property; and <code>add-item</code> elements whose
 * <code>set-property</code> children give the data the repository starts
 * with (collections comma-separated, items by the id of an item added
 * before).
 */
package atg.adapter.memory;

import atg.beans.DynamicPropertyDescriptor;
import atg.nucleus.GenericService;
import atg.nucleus.Nucleus;
import atg.nucleus.ServiceException;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryItemDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MemoryRepository extends GenericService implements MutableRepository
{
  private String mDefinitionFile;
  private Map mItemDescriptors = new LinkedHashMap();
  private Map mItems = new HashMap();
  private Map mPropertyDefinitions = new HashMap();
  /**
   * In this stub, new ids count up from 10000 instead of coming from the host's id generator. A
   * generated id that equals one given by an add-item element is caught only when the item is
   * added, by the duplicate check in addItem.
   */
  private long mNextId = 10000;

  public String getDefinitionFile()
  {
    return mDefinitionFile;
  }

  public void setDefinitionFile(String pDefinitionFile)
  {
    mDefinitionFile = pDefinitionFile;
  }

  //-------------------------------------
  // MutableRepository

  public RepositoryItemDescriptor getItemDescriptor(String pName) throws RepositoryException
  {
    MemoryItemDescriptor descriptor = (MemoryItemDescriptor)mItemDescriptors.get(pName);
    if (descriptor == null)
      throw new RepositoryException("No item descriptor " + pName);
    return descriptor;
  }

  public synchronized MutableRepositoryItem createItem(String pDescriptorName)
    throws RepositoryException
  {
    return createItem(String.valueOf(mNextId++), pDescriptorName);
  }

  public synchronized RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException
  {
    MemoryItem item = (MemoryItem)pItem;
    Map items = itemsOf(item.getItemDescriptor().getItemDescriptorName());
    if (items.containsKey(item.getRepositoryId()))
      throw new RepositoryException("Item " + item + " is already stored");
    items.put(item.getRepositoryId(), item);
    item.mTransient = false;
    return item;
  }

  public synchronized void updateItem(MutableRepositoryItem pItem) throws RepositoryException
  {
    // getItemForUpdate hands back the stored object itself, so property changes are visible at
    // once. Here updateItem only checks that the item is stored, unlike the host's SQL repository,
    // which writes the changes to its database.
    if (pItem.isTransient())
      throw new RepositoryException("Item " + pItem + " is not stored");
  }

  public synchronized MutableRepositoryItem getItemForUpdate(String pId, String pDescriptorName)
    throws RepositoryException
  {
    getItemDescriptor(pDescriptorName);
    return (MutableRepositoryItem)itemsOf(pDescriptorName).get(pId);
  }

  public synchronized void removeItem(String pId, String pDescriptorName)
    throws RepositoryException
  {
    getItemDescriptor(pDescriptorName);
    MemoryItem item = (MemoryItem)itemsOf(pDescriptorName).remove(pId);
    if (item != null)
      item.mTransient = true;
  }

  //-------------------------------------
  /**
   * Drops every reference that a stored item holds to the given item.
   */
  public synchronized void removeReferencesToItem(RepositoryItem pItem)
  {
    for (Iterator items = mItems.values().iterator(); items.hasNext();) {
      for (Iterator iter = ((Map)items.next()).values().iterator(); iter.hasNext();) {
        Map values = ((MemoryItem)iter.next()).getValues();
        for (Iterator entries = values.entrySet().iterator(); entries.hasNext();) {
          Map.Entry entry = (Map.Entry)entries.next();
          if (entry.getValue() == pItem)
            entry.setValue(null);
          else if (entry.getValue() instanceof Collection)
            ((Collection)entry.getValue()).remove(pItem);
          else if (entry.getValue() instanceof Map)
            ((Map)entry.getValue()).values().remove(pItem);
        }
      }
    }
  }

  //-------------------------------------
  // Service life cycle

  public void doStartService() throws ServiceException
  {
    File file = Nucleus.getGlobalNucleus().getConfigFile(getDefinitionFile());
    if (file == null)
      throw new ServiceException("No repository definition file " + getDefinitionFile());
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(file).getDocumentElement();
      NodeList descriptors = root.getElementsByTagName("item-descriptor");
      for (int i = 0; i < descriptors.getLength(); i++) {
        String name = ((Element)descriptors.item(i)).getAttribute("name");
        mItemDescriptors.put(name, new MemoryItemDescriptor(this, name));
      }
      for (int i = 0; i < descriptors.getLength(); i++)
        readProperties((Element)descriptors.item(i));
      NodeList addItems = root.getElementsByTagName("add-item");
      for (int i = 0; i < addItems.getLength(); i++)
        readItem((Element)addItems.item(i));
    }
    catch (Exception exc) {
      throw new ServiceException(exc);
    }
  }

  //-------------------------------------
  // Definition file

  void readProperties(Element pDescriptor) throws RepositoryException
  {
    MemoryItemDescriptor descriptor =
      (MemoryItemDescriptor)getItemDescriptor(pDescriptor.getAttribute("name"));
    NodeList properties = pDescriptor.getElementsByTagName("property");
    for (int i = 0; i < properties.getLength(); i++) {
      Element property = (Element)properties.item(i);
      String itemType = property.getAttribute("item-type");
      Object beanInfo = itemType.length() == 0 ? null : getItemDescriptor(itemType);
      descriptor.addProperty(new DynamicPropertyDescriptor(property.getAttribute("name"), beanInfo));
      mPropertyDefinitions.put(descriptor.getItemDescriptorName() + "." +
                               property.getAttribute("name"), property);
      if (property.hasAttribute("default"))
        descriptor.setDefaultValue(property.getAttribute("name"),
                                   parseValue(property.getAttribute("data-type"),
                                              property.getAttribute("default")));
      if (property.getAttribute("component-item-type").length() > 0)
        getItemDescriptor(property.getAttribute("component-item-type"));
    }
  }

  void readItem(Element pAddItem) throws RepositoryException
  {
    String descriptorName = pAddItem.getAttribute("item-descriptor");
    MemoryItem item = createItem(pAddItem.getAttribute("id"), descriptorName);
    NodeList values = pAddItem.getElementsByTagName("set-property");
    for (int i = 0; i < values.getLength(); i++) {
      Element value = (Element)values.item(i);
      String name = value.getAttribute("name");
      ((MemoryItemDescriptor)item.getItemDescriptor()).checkProperty(name);
      item.setPropertyValue(name, parse((Element)mPropertyDefinitions.get(descriptorName + "." + name),
                                        value.getTextContent().trim()));
    }
    addItem(item);
  }

  Object parse(Element pProperty, String pText) throws RepositoryException
  {
    String itemType = pProperty.getAttribute("item-type");
    if (itemType.length() > 0)
      return storedItem(pText, itemType);
    String dataType = pProperty.getAttribute("data-type");
    if (dataType.equals("set") || dataType.equals("list")) {
      Collection values = dataType.equals("set") ? (Collection)new HashSet() : new ArrayList();
      String componentItemType = pProperty.getAttribute("component-item-type");
      String[] parts = pText.length() == 0 ? new String[0] : pText.split("\\s*,\\s*");
      for (int i = 0; i < parts.length; i++) {
        values.add(componentItemType.length() > 0 ? storedItem(parts[i], componentItemType)
                   : parseValue(pProperty.getAttribute("component-data-type"), parts[i]));
      }
      return values;
    }
    if (dataType.equals("map")) {
      Map values = new HashMap();
      String[] entries = pText.length() == 0 ? new String[0] : pText.split("\\s*,\\s*");
      for (int i = 0; i < entries.length; i++) {
        int equals = entries[i].indexOf('=');
        values.put(entries[i].substring(0, equals).trim(), entries[i].substring(equals + 1).trim());
      }
      return values;
    }
    return parseValue(dataType, pText);
  }

  Object parseValue(String pDataType, String pText)
  {
    if (pDataType.equals("boolean"))
      return Boolean.valueOf(pText);
    if (pDataType.equals("int"))
      return Integer.valueOf(pText);
    if (pDataType.equals("long"))
      return Long.valueOf(pText);
    if (pDataType.equals("date"))
      return new Date(Long.parseLong(pText));
    return pText;
  }

  //-------------------------------------
  // Store

  synchronized MemoryItem createItem(String pId, String pDescriptorName) throws RepositoryException
  {
    MemoryItemDescriptor descriptor = (MemoryItemDescriptor)getItemDescriptor(pDescriptorName);
    MemoryItem item = new MemoryItem(this, descriptor, pId);
    item.getValues().putAll(descriptor.getDefaultValues());
    return item;
  }

  Map itemsOf(String pDescriptorName)
  {
    Map items = (Map)mItems.get(pDescriptorName);
    if (items == null) {
      items = new LinkedHashMap();
      mItems.put(pDescriptorName, items);
    }
    return items;
  }

  synchronized List getItems(MemoryItemDescriptor pDescriptor)
  {
    return new ArrayList(itemsOf(pDescriptor.getItemDescriptorName()).values());
  }

  MemoryItem storedItem(String pId, String pDescriptorName) throws RepositoryException
  {
    MemoryItem item = (MemoryItem)getItemForUpdate(pId, pDescriptorName);
    if (item == null)
      throw new RepositoryException("No " + pDescriptorName + " item " + pId + " added before");
    return item;
  }
}
