/*
 * Stand-in for the WSRP 1.0 type RegistrationData that the JAX-RPC runtime
 * generates from the WSRP WSDL, with only the members the producer uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class RegistrationData
{
  private String mConsumerName;
  private String mConsumerAgent;
  private boolean mMethodGetSupported;
  private String[] mConsumerModes;
  private String[] mConsumerWindowStates;
  private String[] mConsumerUserScopes;
  private String[] mCustomUserProfileData;
  private Property[] mRegistrationProperties;

  public RegistrationData()
  {
  }

  public String getConsumerName()
  {
    return mConsumerName;
  }

  public void setConsumerName(String pConsumerName)
  {
    mConsumerName = pConsumerName;
  }

  public String getConsumerAgent()
  {
    return mConsumerAgent;
  }

  public void setConsumerAgent(String pConsumerAgent)
  {
    mConsumerAgent = pConsumerAgent;
  }

  public boolean isMethodGetSupported()
  {
    return mMethodGetSupported;
  }

  public void setMethodGetSupported(boolean pMethodGetSupported)
  {
    mMethodGetSupported = pMethodGetSupported;
  }

  public String[] getConsumerModes()
  {
    return mConsumerModes;
  }

  public void setConsumerModes(String[] pConsumerModes)
  {
    mConsumerModes = pConsumerModes;
  }

  public String[] getConsumerWindowStates()
  {
    return mConsumerWindowStates;
  }

  public void setConsumerWindowStates(String[] pConsumerWindowStates)
  {
    mConsumerWindowStates = pConsumerWindowStates;
  }

  public String[] getConsumerUserScopes()
  {
    return mConsumerUserScopes;
  }

  public void setConsumerUserScopes(String[] pConsumerUserScopes)
  {
    mConsumerUserScopes = pConsumerUserScopes;
  }

  public String[] getCustomUserProfileData()
  {
    return mCustomUserProfileData;
  }

  public void setCustomUserProfileData(String[] pCustomUserProfileData)
  {
    mCustomUserProfileData = pCustomUserProfileData;
  }

  public Property[] getRegistrationProperties()
  {
    return mRegistrationProperties;
  }

  public void setRegistrationProperties(Property[] pRegistrationProperties)
  {
    mRegistrationProperties = pRegistrationProperties;
  }
}
