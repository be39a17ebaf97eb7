/*
 * Converts between an order response and its XML form. Parsing runs a namespace-aware SAX parser
 * with a ResponseSaxHandler and returns the object it built. Serializing drives a JAXP
 * TransformerHandler with SAX events, writing a response element that holds error and data, with
 * order and attach nested in data, into a string.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class XmlResponseCodec implements ResponseCodec{

	@Override
	public OrderResponse parse(InputStream inputStream) throws IOException,
			ParserConfigurationException, SAXException {
	    SAXParserFactory factory = SAXParserFactory.newInstance();  
	    // The handler matches elements on localName, so namespace awareness is needed for those
	    // names to be filled in.
	    factory.setNamespaceAware(true);	// 否则 localName 为空
        SAXParser parser = factory.newSAXParser();  
        ResponseSaxHandler handle = new ResponseSaxHandler(this);  
        // The handler's startElement callbacks fill the response during this call; parse errors
        // and IO errors propagate to the caller.
        parser.parse(inputStream,handle);
        return handle.getResponseData();
	}

	@Override
	@SuppressLint("NewApi")
	public String serialize(OrderResponse orderResponse) throws TransformerConfigurationException, SAXException {
		 // using JAXP transformer  
	       SAXTransformerFactory factory = (SAXTransformerFactory) TransformerFactory.newInstance();  
	       // The handler acts as a content sink whose events the identity transformer writes to
	       // the result set below.
	       TransformerHandler handler = factory.newTransformerHandler();  
	       Transformer transformer = handler.getTransformer();    
	       // Output is declared as UTF-8, indented, and keeps the XML declaration.
	       transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");// 设置编码为UTF-8样式  
	       transformer.setOutputProperty(OutputKeys.INDENT, "yes");//自动换行  
	       transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");  
	       StringWriter stringWriter = new StringWriter();  
	       Result result = new StreamResult(stringWriter);  
	        // The result must be attached before startDocument, since events are written out as
	        // they arrive.
	        handler.setResult(result);  
	        
	        handler.startDocument();  
	        handler.startElement("", "", "response", null);  
	       // One attribute list is reused for every element and cleared before each, so attributes
	       // of a previous element never carry over.
	       AttributesImpl attr = new AttributesImpl();                  
	      //error   
	        attr.clear();  
	      // Written in the order type, note, time, matching the positions 0, 1 and 2 that the SAX
	      // handler reads; error, data, data.order and data.attach must all be non-null or a
	      // NullPointerException is thrown.
	      attr.addAttribute("", "", "type", "string",orderResponse.error.type); 
	      attr.addAttribute("", "", "note", "string",orderResponse.error.note);
	      attr.addAttribute("", "", "time", "string",orderResponse.error.time);
	         
	        // Empty elements are written as a start event followed at once by the matching end
	        // event.
	        handler.startElement("", "", "error", attr);  
	        handler.endElement("", "", "error"); 
	        
	        //data
	         attr.clear();  
	      // Language comes before region because the handler reads these two by position; tradeId
	      // and appCode are not written, so parsing this output leaves their values null.
	      attr.addAttribute("", "", "language", "string", orderResponse.data.language);  
	       attr.addAttribute("", "", "region", "string", orderResponse.data.region);
	     
	      
	       // Data stays open so that order and attach are nested inside it; it is closed after
	       // attach.
	       handler.startElement("", "", "data", attr);  
	      //order
	       attr.clear();  
	        attr.addAttribute("", "", "serial", "string", orderResponse.data.order.serial);  
	       attr.addAttribute("", "", "productId", "string", orderResponse.data.order.productId);
	       attr.addAttribute("", "", "productType", "string", orderResponse.data.order.productType);
	       attr.addAttribute("", "", "productName", "string",orderResponse.data.order.productName);
	          attr.addAttribute("", "", "quantity", "string", orderResponse.data.order.quantity);
	         attr.addAttribute("", "", "price", "string", orderResponse.data.order.price);
	         attr.addAttribute("", "", "vipPrice", "string", orderResponse.data.order.vipPrice);
	          attr.addAttribute("", "", "payMode", "string", orderResponse.data.order.payMode);
	         attr.addAttribute("", "", "buyer", "string",orderResponse.data.order.buyer);
	         attr.addAttribute("", "", "status", "string", orderResponse.data.order.status);
	         attr.addAttribute("", "", "createTime", "string", orderResponse.data.order.createTime);
	         attr.addAttribute("", "", "expirationTime", "string",orderResponse.data.order.expirationTime);
	         attr.addAttribute("", "", "remain", "string", orderResponse.data.order.remain);
	      
	       // The handler has no code for the order element, so these values are written but not
	       // restored by parse.
	       handler.startElement("", "", "order", attr);         
	       handler.endElement("", "", "order");  
	    
	      //attach  
	        attr.clear();  
	      // The handler reads sign, appid, timestamp, package, partnerid, noncestr and prepayid by
	      // name, so their order here does not matter; signType, extraData and extraInfo are
	      // written but not read back.
	      attr.addAttribute("", "", "partnerid", "string", orderResponse.data.attach.partnerId);  
	      attr.addAttribute("", "", "signType", "string",orderResponse.data.attach.signType);
	     attr.addAttribute("", "", "appid", "string", orderResponse.data.attach.appId);
	      attr.addAttribute("", "", "timestamp", "string", orderResponse.data.attach.timestamp);  
	      attr.addAttribute("", "", "extraData", "string",orderResponse.data.attach.extraData);
	      attr.addAttribute("", "", "package", "string", orderResponse.data.attach.packageName);  
	      attr.addAttribute("", "", "sign", "string",orderResponse.data.attach.sign);
	       attr.addAttribute("", "", "noncestr", "string", orderResponse.data.attach.nonceStr);  
	       attr.addAttribute("", "", "prepayid", "string",orderResponse.data.attach.prepayId);
	     attr.addAttribute("", "", "extraInfo", "string", orderResponse.data.attach.extraInfo);
	      
	        handler.startElement("", "", "attach", attr);  
	        handler.endElement("", "", "attach");  
	        // End events close data, then response, in reverse of their opening order.
	        handler.endElement("", "", "data");  
	        handler.endElement("", "", "response");  
	        handler.endDocument();  
	            
	        // The writer holds the full document once endDocument has been sent.
	        return stringWriter.toString();  
	}
	
	

}
