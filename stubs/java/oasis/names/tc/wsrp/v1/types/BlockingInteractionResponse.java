/*
 * Stand-in for the WSRP 1.0 type BlockingInteractionResponse that the JAX-RPC
 * runtime generates from the WSRP WSDL, with only the members the producer
 * uses.
 */
package oasis.names.tc.wsrp.v1.types;

public class BlockingInteractionResponse
{
  private UpdateResponse mUpdateResponse;
  private String mRedirectURL;
  private Extension[] mExtensions;

  public BlockingInteractionResponse()
  {
  }

  public UpdateResponse getUpdateResponse()
  {
    return mUpdateResponse;
  }

  public void setUpdateResponse(UpdateResponse pUpdateResponse)
  {
    mUpdateResponse = pUpdateResponse;
  }

  public String getRedirectURL()
  {
    return mRedirectURL;
  }

  public void setRedirectURL(String pRedirectURL)
  {
    mRedirectURL = pRedirectURL;
  }

  public Extension[] getExtensions()
  {
    return mExtensions;
  }

  public void setExtensions(Extension[] pExtensions)
  {
    mExtensions = pExtensions;
  }
}
