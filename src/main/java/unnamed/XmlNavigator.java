/*
 * Walks an XML document forward with a pull parser, one nesting depth at a time. baseDepth holds
 * the depth being matched, starting at 1 for the root element. advanceToDepth skips anything
 * deeper and stops at a start tag at that depth or once the enclosing element closes. findElement
 * and navigateTo build name searches on top of it, while enterLevel, exitLevel and exitAllLevels
 * shift the depth without moving the parser. setInputString or setInputStream must be called
 * first, the parser never rewinds, and loading new input does not reset the depth.
 */
package unnamed;

import java.io.InputStream;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlNavigator {
    /**
     * Set only by setInputString; release closes it.
     */
    private StringReader reader;
    private XmlPullParser parser;
    /**
     * Pull-parser depth of the elements to match: 1 is the root, 2 its children. Nothing keeps it
     * from dropping below 1.
     */
    private int baseDepth = 1;
    
    // Number of levels entered by navigateTo.
    private int levelsEntered;
    
    /**
     * Pulls events until it reaches a start tag at baseDepth (true), or a start or end tag
     * shallower than baseDepth, the end of the document or a parse error (false). Deeper tags and
     * text are skipped. With baseDepth 2 and the parser on a in <a><b/><c/></a>, calls stop at b,
     * then at c, then return false at the end tag of a.
     */
    private boolean advanceToDepth()  {
    	boolean result = false;
        
    	if (parser != null) {
    		try {	//  Repeat until a tag is found
    			while( true ){
    				int evt = parser.next();
    				
    				switch( evt ){
    					case XmlPullParser.START_TAG:
    						if( parser.getDepth() == baseDepth ){ //  Only match elements at the current depth
    							return(true);
    				        }
                            else if (parser.getDepth() > 0 && parser.getDepth() < baseDepth) {
                                    return false;
                            }
                            
                            break;
    				        	
                    	case XmlPullParser.END_TAG:
                            if (parser.getDepth() > 0 && parser.getDepth() < baseDepth) {
                                    return false;
                            }
                    		break;
                            
    					case XmlPullParser.END_DOCUMENT:
                            //  End of document reached
                            return(false);
                            
                    	case XmlPullParser.TEXT:
                    		break;
                    			
                    	case XmlPullParser.START_DOCUMENT:
    					    break;
                            
                    	default: break;
                                    
                    } //  End switch( evt ){
                            
    			}	//  End while( true ){	
    		}
    		catch( Exception e ) {
    			e.printStackTrace();
    		}	//  End try { 
    	}
    			
    	return( result );
    }
	
    /** Always returns true (i.e. accepts any name).
     *
     * @param nameBeingSearched
     * @return true on success, false on failure.
     */
    public boolean accept(String nameBeingSearched) {
        return(true);
    }
    
    /**
     * Moves the matching depth one level deeper.
     * @return boolean
     */
    public boolean enterLevel() {
        // Changes only the depth being matched and leaves the parser where it is, so the next
        // search looks among the current element's children.
        baseDepth++;
        
        return(true);
    }
    
    /**
     * Exits all levels entered by navigateTo.
     */
    public void exitAllLevels() {
        // Undoes the enterLevel calls made by the latest navigateTo. navigateTo zeroes the count
        // without undoing anything, so call this before the next navigateTo, or the earlier levels
        // stay entered.
        while (levelsEntered > 0) {
            exitLevel();
            --levelsEntered;
        }
    }
    
    /**
     * Advances to the next element at the current depth with the given name (any name when null).
     * @param elementName
     * @return
     */
    public boolean findElement(String elementName) {
        boolean result = false;
        
        if (parser != null) {
            try {
                    // Matching ignores case. Each miss calls advanceToDepth again, so the search
                    // goes on through later elements at the same depth and ends false once the
                    // enclosing element closes or the document ends.
                    do {
                        if (advanceToDepth()) {
                            if (elementName == null) {
                                result = true;
                            }
                            else if (elementName.equalsIgnoreCase(parser.getName())) {
                                result = true;
                            }
                        }
                        else {
                            break;
                        }
                    } while (!result);
            }
            catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        
        return(result);
    }
    
    /**
     * Advances to the next element at the current depth.
     * @return
     */
    public boolean findNextElement() {
        return(findElement(null));
    }
    
    /**
     * Reads the attribute with no namespace from the current tag. The result is "" only when no
     * parser is set; the parser's null for a missing attribute is passed through.
     */
    public String getAttribute(String attributeName) {
        String result = "";
        
        if (parser != null) {
            result = parser.getAttributeValue("", attributeName);
        }
                   
        return(result);
    }
    
    /**
     * Name of the tag at the current event, or "" when no parser is set.
     */
    public String getCurrentName() {
        String result = "";
        
        if (parser != null) {
            result = parser.getName();
        }
        
        return(result);
    }
    
    /**
     * Follows a slash-separated path from the current position: each segment is searched at the
     * current depth, each slash enters one level, and true needs the last segment to be found. For
     * "root/item" it finds root at depth 1, enters depth 2 and finds item there. A leading slash
     * enters a level before any search, and "root/" enters a level and returns false. A blank path
     * returns false and changes nothing. After a failure midway, the levels entered so far stay
     * counted.
     */
    public boolean navigateTo(String path) {
        boolean result = false;
        
        if ((path != null) && (path.trim().length() != 0)) {
            //  Reset level
            levelsEntered = 0;
                    
            while (true) {
                int i = path.indexOf('/');
                        
                if (i == 0) {
                    ++levelsEntered;
                    enterLevel();
                    path = path.substring(1);
                }
                else if (i == -1) {
                    //  Check we found our node at bottom of the path
                    if ((path != null) && (path.trim().length() > 0)) {
                        result = findElement(path);
                    }
                    break;
                }
                else if (!findElement(path.substring(0, i))) {
                    result = false;
                    break;
                }
                
                // Keeps the slash so the next pass enters a level for it.
                path = path.substring(i);
            }
        }
        
        
        return(result);
    }
    
    /**
     * Drops the parser and closes the StringReader made by setInputString, if there is one. A
     * stream given to setInputStream is left for the caller to close, and baseDepth and
     * levelsEntered keep their values.
     */
    public void release() {
        try {
            parser = null;
        }
        catch (Exception ex) {
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                
            }
        }
    }
    
    /**
     * 
     * @param input String
     * @return
     */
    public boolean setInputString(String input) {
        // The reader is kept so release can close it, and any failure returns false. Depth and
        // level counts from earlier input carry over.
        boolean result = false;
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            reader = new StringReader(input);
            
            parser = factory.newPullParser();
            parser.setInput(reader);
            result = true;
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
                
        return(result);
    }
    
    public boolean setInputStream(InputStream inputStream) {
        // Decodes the stream as UTF-8; any failure returns false.
        boolean result = false;
        
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            result = true;
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
                
        return(result);
    }

    /**
     * Mirror of enterLevel: lowers the matched depth by one without moving the parser, and there
     * is no lower bound.
     */
    public boolean exitLevel() {
        baseDepth--;
        
        return(true);
    }
    
    /**
     * Matches a start tag one level below baseDepth, so from a tag at baseDepth it lands on that
     * element's first child. It checks the current event before advancing, so with baseDepth 1 on
     * <root> in <root><a/><b/></root> it stops at a, and a second call stays on a. It returns
     * false at an end tag at or above baseDepth, at a shallower start tag, or at the end of the
     * document.
     */
    public boolean nextSibling() {
        boolean result = false;
        
        if (parser != null) {
            try {
                int evt = parser.getEventType();
                
                while (evt != XmlPullParser.END_DOCUMENT) {
                    switch (evt) {
                        case XmlPullParser.START_TAG:
                            if (parser.getDepth() == baseDepth + 1) {
                                result = true;
                            }
                            else if (parser.getDepth() > 0 && parser.getDepth() < baseDepth) {
                                return(false);
                            }
                                
                            break;

                        case XmlPullParser.END_TAG:
                            if (parser.getDepth() > 0 && parser.getDepth() <= baseDepth) {
                                return(false);
                            }

                            break;

                        default: break;
                    }
                            
                    if (result) {
                        break;
                    }

                    evt = parser.next();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
                      
        return(result);
    }
}
