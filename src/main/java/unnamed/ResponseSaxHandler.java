/*
 * Builds an OrderResponse from SAX events, creating a fresh response and text buffer in
 * startDocument and then filling its error, data and attach parts from element attributes in
 * startElement. Character data is collected into the buffer, which is cleared at every start tag,
 * while endElement only logs. The parser must call startDocument first, since the buffer and
 * response are created there, and getResponseData is read once parsing ends.
 */
package unnamed;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ResponseSaxHandler extends DefaultHandler {  
      
    // store the text of the current element  
    private StringBuilder textBuffer;  
      
    // store ResponseData   
    private OrderResponse responseData;  

    final XmlResponseCodec codec;

    ResponseSaxHandler(XmlResponseCodec codec) {
        super();
        this.codec = codec;
    }

    @Override  
    public void characters(char[] ch, int start, int length)  
            throws SAXException {        
        super.characters(ch, start, length);  
        // Collects the text seen since the last start tag; the buffer exists only after
        // startDocument.
        textBuffer.append(ch, start, length);  
    }  
      
    @Override  
    public void endElement(String uri, String localName, String qName)  
            throws SAXException {  
        super.endElement(uri, localName, qName);  
          
        //The method endElement(...) is called when an XML element is ended.  
        Log.d("tag","localName--:"+localName+"----qName--:"+qName);  
  
    }  

  
    /** 
     * Creates the response object and the text buffer when the document starts.  
     */  
    @Override  
    public void startDocument() throws SAXException {  
        super.startDocument();  
        responseData = new OrderResponse();
        textBuffer = new StringBuilder();  
                  
    }  
  
     
    /** 
     * This method is called when a start tag is encountered.For each child of dataInfo, it's neccessary to  
     * initalize it here. 
     */  
    @Override  
    public void startElement(String uri, String localName, String qName,  
            Attributes attributes) throws SAXException {  
        super.startElement(uri, localName, qName, attributes);  
      
        // Error attributes are read by position: 0 is type, 1 is note and 2 is time, so this
        // depends on their order in the document, and a position past the end gives null.
        if (localName.equals("error")) {//根据名字判断是哪个标签元素比较好,默认传进来的attribute是有序的  
      ErrorInfo errorInfo = new ErrorInfo();
      this.responseData.error = errorInfo;
      this.responseData.error.type = attributes.getValue(0);
      this.responseData.error.note = attributes.getValue(1);
      this.responseData.error.time = attributes.getValue(2);
                
      
       Log.d("tag","dataInfo.error.type--:"+attributes.getValue(0)+"----"+"dataInfo.error.note--:"
       +this.responseData.error.note+"--"+"dataInfo.error.time:"+this.responseData.error.time);
  
        }else if(localName.equals("data")){  
       DataInfo dataInfo = new DataInfo();
      this.responseData.data = dataInfo;
            // Language and region are read by position 0 and 1, while tradeId and appCode are
            // looked up by name and wrapped in ValueInfo objects.
            this.responseData.data.language = attributes.getValue(0);  
            this.responseData.data.region = attributes.getValue(1);
            this.responseData.data.tradeId = new ValueInfo();
            this.responseData.data.tradeId.value = attributes.getValue("tradeId");
            this.responseData.data.appCode = new ValueInfo();
            this.responseData.data.appCode.value = attributes.getValue("appCode");
            
      
      Log.d("tag","vendorInfo.data.language--:"+attributes.getValue(0)+"----"+"vendorInfo.data.region --:"+attributes.getValue(1));
  
        }else if(localName.equals("attach")){
      AttachInfo headInfo = new AttachInfo();
      // Requires a data element earlier in the document, since attach is stored on
      // responseData.data.
      this.responseData.data.attach =headInfo;
    // getIndex returns -1 for an absent attribute and getValue(-1) returns null, so a missing
    // attach attribute becomes null rather than failing.
    this.responseData.data.attach.sign = attributes.getValue(attributes.getIndex("sign"));
    this.responseData.data.attach.appId = attributes.getValue(attributes.getIndex("appid"));
    this.responseData.data.attach.timestamp = attributes.getValue(attributes.getIndex("timestamp"));
    this.responseData.data.attach.packageName = attributes.getValue(attributes.getIndex("package"));
    this.responseData.data.attach.partnerId = attributes.getValue(attributes.getIndex("partnerid"));
    this.responseData.data.attach.nonceStr = attributes.getValue(attributes.getIndex("noncestr"));
    this.responseData.data.attach.prepayId = attributes.getValue(attributes.getIndex("prepayid"));
    
    Log.d("tag","dataInfo.data.attach.partner--:"+attributes.getValue(0)); 
        }else if(localName.equals("order")){
      
        }   
          
        // Clearing here keeps the buffer limited to text that follows the most recent start tag.
        textBuffer.setLength(0);  
          
      }  
  
    /**
     * Returns the object built by the last parse, or null if no document was started.
     */
    public OrderResponse getResponseData() {
      return responseData;
    }  
      
}
