/*
 * Turns a form definition file into an fmProperties tree. readMap loads the bytes through axFile
 * and swaps in axEncrypt's output when it reports a positive size. It then hands the bytes to one
 * of two parsers, chosen by a six-byte header. The parsers split the bytes at four control-byte
 * separators and run a small state machine that fills currentForm with form fields, event scripts,
 * child objects and their item lists, transaction maps, symbol lists and named layouts. Object
 * fields are routed by class-type code to per-type setter methods, and unlisted types by
 * reflection to public methods named after the class, while include lines pull in other maps'
 * scripts through a second parser instance.
 */
package axis.core.view;

import android.content.Context;
import android.graphics.Rect;

import axis.common.fmProperties;
import axis.common.fmProperties.foLayoutProperties;
import axis.common.fmProperties.foProperties;
import axis.common.fmProperties.formLayout;
import axis.common.fmProperties.formReserv;
import axis.common.fmProperties.trMap;
import axis.common.util.axFile;

import static axis.common.util.typeChange.getInt;
import static axis.common.util.typeChange.getLong;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parse state that outlives one call (currentForm, the remembered map path and cached reflection
 * data) is kept in fields and persists between readMap calls on the same instance, while all
 * per-record state lives in locals of the two parse methods.
 */
public class axParser
{
      /**
       * Replaced at field 0 of every axForm record and written by every other record kind
       * (objects, transaction maps, symbol lists, layouts, scripts), so a form record must appear
       * in the file before them; it is not cleared between readMap calls.
       */
      public fmProperties  currentForm      = null; // 현재 완성 중인 객체를 저장한다.
      /**
       * Runtime class used for reflective handler lookup; it is set lazily by the fallback path of
       * addObjectProperties and reused by addObjectItemProperties, and because it is
       * this.getClass() the lookup also finds public methods declared by a subclass.
       */
      private Class<?>     handlerClass     = null;
      /**
       * Parameter signature (foProperties, String, int) for reflective add<Name>Properties
       * lookups, built on first use and then reused.
       */
      private Class[]      propertiesArgTypes = null;
      /**
       * Parameter signature (foLayoutProperties, String, int) for reflective add<Name>Item
       * lookups, built on first use and then reused.
       */
      private Class[]      itemArgTypes  = null;
      /**
       * Directory of the first map read by this instance; getDeclareMap passes it to the include
       * parser, so included maps are always looked up under that first path.
       */
      private String       mapFileName   = null;
      /**
       * Obtained in the constructor; readMap substitutes its output only when it reports a
       * positive size.
       */
      private axEncrypt    decryptor     = null;
      private int          cursor = -1;
      
      /**
       * Passed to axFile.readFile and to the separate parser that getDeclareMap creates for
       * includes.
       */
      public Context    context;
      /**
       * Separator bytes of the form grammar: BS ends a record, FF ends a field, SO ends a field
       * and moves the record to its next part (scripts, or the out map of a transaction), and DEL
       * ends an object's property block or one item. Bytes of multi-byte UTF-8 characters are all
       * 0x80 or above, so only these ASCII control characters themselves can split text.
       */
      private static final byte SEP_BS     = 8;
      private static final byte SEP_FF     = 12;
      private static final byte SEP_DEL    = 127;
      private static final byte SEP_SO     = 14;
      
      /**
       * A buffer whose first six bytes spell this goes to parseForm; any other start goes to
       * parseFormEx.
       */
      private static final String FORM_MAGIC = "axForm";
      /**
       * Section codes chosen by the first field of each record; the initial value 0 matches no
       * case, so tokens ended by BS, SO or DEL before the first FF are discarded.
       */
      private static final int SECTION_FORM   = 1;
      private static final int SECTION_OBJECT = 2;
      private static final int SECTION_TRINFO = 3;
      private static final int SECTION_RTS    = 4;
      private static final int SECTION_LAYOUT = 5;
      
      /**
       * Builds the shared name-to-index lookups for form events and object events only while they
       * are still null, so the first parser builds them and later ones reuse them, then fetches
       * the decryptor. The index of a name is its position in m_stEventMap or m_stEventObject,
       * which is what addFormScript and addObjectScript switch on and use as the slot in
       * m_nameEvents.
       */
      public axParser(Context con)
      {
            context = con;
            
            if(fmProperties.m_hmEventMap == null)
            {
                  fmProperties.m_hmEventMap = new HashMap<String, Integer>();
                  
                  // If a name appears twice in the array the later index wins, because put
                  // replaces the earlier entry.
                  for(int i = 0; i < fmProperties.m_stEventMap.length; i++)
                        fmProperties.m_hmEventMap.put(fmProperties.m_stEventMap[i], i);
            }
            if(fmProperties.m_hmEventObject == null)
            {
                  fmProperties.m_hmEventObject = new HashMap<String, Integer>();
                  for(int i = 0; i < fmProperties.m_stEventObject.length; i++)
                        fmProperties.m_hmEventObject.put(fmProperties.m_stEventObject[i], i);
            }
            
            if(decryptor == null)
                  decryptor = axEncrypt.getInstance();
            return;
      }
      
      
      private enum ParseAnchor
      {
            apEnd, apDumy, apName, apType, apRect;
      }
      
      private ParseAnchor[] anchors = new ParseAnchor[] { ParseAnchor.apDumy, ParseAnchor.apEnd, };
      
      /**
       * Loads fileName from the "form" area under filePath, decrypts and parses it, and returns
       * currentForm. Returns null when axFile yields no bytes; exceptions from decoding or from
       * reflective handler calls propagate to the caller.
       */
      public fmProperties readMap(String filePath, String fileName)
         throws UnsupportedEncodingException, IllegalAccessException, InvocationTargetException
      {
            byte[] buffer = axFile.readFile(context, filePath, "form", fileName);
            
            if(buffer == null)
                  return null;
            if(decryptor != null)
            {
                  // The output buffer has the input's full length; on a positive size the whole
                  // buffer replaces the input, not only its first size bytes, and a size of zero
                  // or less leaves the original bytes to be parsed as they are.
                  byte[] keyBuffer = new byte[buffer.length];
                  int size = decryptor.axdecrypt(buffer, buffer.length, keyBuffer);
                  
                  if(size > 0)
                        buffer = keyBuffer;
            }
            
            // Only the first call on this instance records its path; includes resolved later by
            // getDeclareMap use it.
            if(mapFileName == null)
                  mapFileName = filePath;
            // currentForm is not reset before parsing, so a file without an axForm record returns
            // whatever form this instance held before, which is null on a fresh parser.
            check_version(buffer);
            return currentForm;
      }
      
      /**
       * Decodes the first six bytes as UTF-8 and sends exactly "axForm" to parseForm and anything
       * else to parseFormEx. The buffer must hold at least six bytes, since the String constructor
       * throws IndexOutOfBoundsException otherwise.
       */
      void check_version(byte[] buffer) throws UnsupportedEncodingException, IllegalAccessException,
         InvocationTargetException
      {
            String formMagic = new String(buffer, 0, 6, "UTF-8");
            
            if(!FORM_MAGIC.equals(formMagic))
                  parseFormEx(buffer);
            else
                  parseForm(buffer);
      }
      
      /**
       * Single pass over the bytes: each separator ends the token that began after the previous
       * separator, and the pair (section, mState) decides where that token goes. A record reads
       * TAG FF f1 FF ... fn, optionally followed by an SO-led script part, and ends at BS. Bytes
       * after the last separator never become a token. mFieldNo counts fields within the current
       * block and is the index handed to every handler, so handlers always see fields in ascending
       * order.
       */
      void parseForm(byte[] buffer) throws UnsupportedEncodingException, IllegalAccessException, InvocationTargetException
      {
            int len = buffer.length;
            int st = 0;
            int i = 0, s = 0;
            int section = 0;
            String tmpStr = null, eventName = null;
            // mState for a form: 0 properties, 1 scripts; for an object: 0 not started, 1
            // properties, 2 between items, 3 inside an item, 4 scripts. mScriptMode counts FF
            // bytes since the last SO or BS in script mode, and a body is stored only when it is
            // exactly 1.
            int mState = 0, mFieldNo = 0, mScriptMode = 0;
            // List and title of the current LAYOUT record; the list is stored under the title when
            // the record's BS arrives.
            ArrayList<formLayout> layout_h = null;
            String layout_title = null;
            // Map pair being filled for the current TRINFO record; isin 0 routes entries to
            // m_inmap, and after the record's SO it is 1 and routes them to m_outmap.
            trMap trans = null;
            String tr_title = null;
            int isin = 0;
            
            // False at the first FF of a record, when the token is tested as a section tag; BS
            // sets it back to false.
            boolean isReserved = false;
            formReserv reservedValue = null;
            foProperties objpro = null;
            foLayoutProperties objItem = null;
            
            for(i = 0; i < len; ++i)
            {
                  s = buffer[i];
                  if(s != SEP_BS && s != SEP_FF && s != SEP_SO && s != SEP_DEL)
                        continue;
                  // Decoded from just after the previous separator up to this one; two adjacent
                  // separators give an empty string, never null.
                  tmpStr = new String(buffer, st, i - st, "UTF-8");
                  st = i + 1;
                  switch(buffer[i])
                  {
                  // SO ends the current field and moves the record into its next part.
                  case SEP_SO:
                        switch(section)
                        {
                        case SECTION_FORM:
                              switch(mState)
                              {
                              // End of the form's property list: the last property is stored and
                              // mState moves to 1, where FF tokens are event names and SO- or
                              // BS-ended tokens are script bodies.
                              case 0:
                                    addFormProperties(tmpStr, mFieldNo);
                                    mFieldNo++;
                                    mState++;
                                    break;
                              // A body is stored only when exactly one FF, its event name, came
                              // since the last SO; a body containing an FF raises mScriptMode past
                              // 1 and is not stored.
                              case 1:
                                    if(mScriptMode == 1)
                                          addFormScript(eventName, tmpStr);
                                    break;
                              }
                              break;
                        // Whether SO closes the property list (state 1), the current item (state
                        // 3) or a script body (state 4), the object is in script state 4
                        // afterwards.
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    mFieldNo++;
                                    break;
                              // SO right after an item field closes that item as DEL would, but
                              // leads into scripts instead of another item.
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    mFieldNo = 0;
                                    break;
                              case 4:
                                    if(mScriptMode == 1)
                                          addObjectScript(objpro, eventName, tmpStr);
                                    break;
                              }
                              mState = 4;
                              break;
                        // The token before SO is the last in-map entry; isin becomes 1 so the
                        // following entries go to the out map.
                        case SECTION_TRINFO:
                              addTrInfo(trans, tmpStr, isin);
                              isin = 1;
                              break;
                        // Symbol and layout records give SO no meaning.
                        case SECTION_RTS:
                              break;
                        case SECTION_LAYOUT:
                              break;
                        }
                        // Cleared so the next FF starts counting for a new event name.
                        mScriptMode = 0;
                        break;
                  // BS ends the record: the final token is stored like any field, the finished
                  // record is attached to currentForm, and the per-record counters are reset.
                  case SEP_BS:
                        switch(section)
                        {
                        case SECTION_FORM:
                              switch(mState)
                              {
                              // A form record without scripts ends here with its last property.
                              case 0:
                                    addFormProperties(tmpStr, mFieldNo);
                                    break;
                              case 1:
                                    if(mScriptMode == 1)
                                          addFormScript(eventName, tmpStr);
                                    break;
                              }
                              break;
                        // The object is appended to currentForm.m_object only here, in states 1 to
                        // 4, including state 2 when a DEL closed the properties but no item
                        // followed.
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    break;
                              // The last field of the last item completes the item, which is
                              // appended before the object is attached.
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    break;
                              case 4:
                                    if(mScriptMode == 1)
                                          addObjectScript(objpro, eventName, tmpStr);
                                    break;
                              }
                              currentForm.m_object.add(objpro);
                              break;
                        case SECTION_TRINFO:
                              // Records with an empty title are skipped entirely; otherwise the
                              // last entry is added and the map is stored under the title,
                              // replacing any earlier map with the same title.
                              if(tr_title != null && tr_title.length() != 0)
                              {
                                    addTrInfo(trans, tmpStr, isin);
                                    
                                    if(currentForm.m_trInfo == null)
                                          currentForm.m_trInfo = new HashMap<String, fmProperties.trMap>();
                                    currentForm.m_trInfo.put(tr_title, trans);
                              }
                              break;
                        case SECTION_RTS:
                              // Only the token ending at BS is stored, because FF-ended tokens in
                              // this section only lead to list creation; a record thus adds at
                              // most one symbol, and an empty one adds none. The list was created
                              // at the record's RTSINFO tag.
                              if(tmpStr.length() == 0)
                                    break;
                              currentForm.m_rtsSymbol.add(tmpStr);
                              break;
                        case SECTION_LAYOUT:
                              // layout_title comes from field 1 of this or an earlier LAYOUT
                              // record; the list is put again under the title, replacing any
                              // earlier list with that title.
                              if(layout_title.length() != 0 && layout_h != null)
                              {
                                    formLayout layout_res = parseLayout(tmpStr);
                                    
                                    if(layout_res != null)
                                          layout_h.add(layout_res);
                                    currentForm.m_formLayout.put(layout_title, layout_h);
                              }
                              break;
                        }
                        // Reset for the next record; section itself is kept until the next tag is
                        // read.
                        mState = 0;
                        mFieldNo = 0;
                        mScriptMode = 0;
                        isReserved = false;
                        break;
                  // DEL matters only inside an object: after the properties it opens the item
                  // list, and after an item it closes that item and waits for the next.
                  case SEP_DEL:
                        switch(section)
                        {
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              // Property block done; mFieldNo restarts so the first item's fields
                              // count from 0.
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    mState += 1;
                                    mFieldNo = 0;
                                    break;
                              // Item complete; back to state 2 so the next FF starts a new item.
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    mState = 2;
                                    mFieldNo = 0;
                                    break;
                              }
                              break;
                        }
                        break;
                  case SEP_FF:
                        {
                              // The first field of a record names its section: axForm, TRINFO,
                              // RTSINFO and LAYOUT pick theirs, and any other text makes valueOf
                              // throw IllegalArgumentException and is taken as an object record
                              // whose first field is its class name. A formReserv constant not
                              // listed in the switch leaves section unchanged.
                              if(isReserved == false)
                              {
                                    try
                                    {
                                          reservedValue = formReserv.valueOf(tmpStr);
                                          
                                          switch(reservedValue)
                                          {
                                          case axForm:
                                                section = SECTION_FORM;
                                                break;
                                          case TRINFO:
                                                section = SECTION_TRINFO;
                                                break;
                                          case RTSINFO:
                                                section = SECTION_RTS;
                                                break;
                                          case LAYOUT:
                                                section = SECTION_LAYOUT;
                                                break;
                                          }
                                    }
                                    catch(IllegalArgumentException | NullPointerException e)
                                    {
                                          section = SECTION_OBJECT;
                                    }
                                    // Later FF fields of this record skip the tag test, even if
                                    // their text spells a tag.
                                    isReserved = true;
                              }
                              
                              // The same token is then handled by its section, so the tag itself
                              // is field 0 of the record.
                              switch(section)
                              {
                              case SECTION_FORM:
                              {
                                    switch(mState)
                                    {
                                    // In a form record field 0 is the tag text, which becomes
                                    // m_className and also creates a fresh currentForm.
                                    case 0:
                                          addFormProperties(tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    // In script mode the FF-ended token is the event name for the
                                    // body that follows.
                                    case 1:
                                          mScriptMode++;
                                          eventName = tmpStr;
                                          break;
                                    }
                              }
                                    break;
                              case SECTION_OBJECT:
                                    switch(mState)
                                    {
                                    // State 0 creates the object and falls through into state 1
                                    // with no break, so the class-name token reaches the handler
                                    // as field 0.
                                    case 0:
                                          objpro = new foProperties();
                                          objpro.m_layout = new foLayoutProperties();
                                          mState++;
                                    case 1:
                                          addObjectProperties(objpro, tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    // State 2 starts a new item and falls through to state 3, so
                                    // this token becomes field 0 of the item; the item list is
                                    // created only for the object's first item.
                                    case 2:
                                          if(objpro.m_layout.m_item == null)
                                                objpro.m_layout.m_item = new ArrayList<foLayoutProperties>();
                                          objItem = new foLayoutProperties();
                                          mState++;
                                    case 3:
                                          addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    // Object event name, under the same one-FF rule as the form's
                                    // scripts.
                                    case 4:
                                          mScriptMode++;
                                          eventName = tmpStr;
                                          break;
                                    }
                                    
                                    break;
                              // Field 0 is the TRINFO tag and creates an empty map pair, field 1
                              // is the transaction title, and fields 2 onward are in-map entries
                              // until SO and out-map entries after it.
                              case SECTION_TRINFO:
                              {
                                    switch(mFieldNo)
                                    {
                                    case 0:
                                          trans = new trMap();
                                          trans.m_inmap = new HashMap<String, String>();
                                          trans.m_outmap = new HashMap<String, String>();
                                          isin = 0;
                                          break;
                                    case 1:
                                          tr_title = tmpStr;
                                          break;
                                    default:
                                          // Without a title the FF-ended entries are ignored, and
                                          // BS will not store the map either.
                                          if(tr_title == null || tr_title.length() == 0)
                                          {
                                                break;
                                          }
                                          addTrInfo(trans, tmpStr, isin);
                                          break;
                                    }
                                    mFieldNo++;
                              }
                                    break;
                              // mFieldNo is never advanced in this section, so only the null check
                              // decides; the symbol list is created once per form.
                              case SECTION_RTS:
                                    if(mFieldNo == 0 && currentForm.m_rtsSymbol == null)
                                    {
                                          currentForm.m_rtsSymbol = new ArrayList<String>();
                                    }
                                    break;
                              // Field 0 (the LAYOUT tag) starts a new list, field 1 is its title,
                              // and every later field is one comma-separated layout entry; entries
                              // parseLayout rejects are skipped.
                              case SECTION_LAYOUT:
                                    switch(mFieldNo)
                                    {
                                    case 0:
                                          layout_h = new ArrayList<formLayout>();
                                          break;
                                    case 1:
                                          layout_title = tmpStr;
                                          break;
                                    default:
                                    {
                                          formLayout layout_res = parseLayout(tmpStr);
                                          
                                          if(layout_res != null)
                                          {
                                                layout_h.add(layout_res);
                                          }
                                    }
                                    
                                    }
                                    mFieldNo++;
                                    break;
                              }
                        }
                  }
            }
            
      }
      
      /**
       * Parses "name,left,top,right,bottom,attribute" into a formLayout; "panelA,0,40,320,480,1"
       * yields name panelA, Rect(0,40,320,480) and attribute 1. Empty input or fewer than six
       * parts returns null, and parts past the sixth are ignored. String.split drops trailing
       * empty strings, so "a,1,2,3,4," has five parts and returns null.
       */
      private formLayout parseLayout(String layout)
      {
            if(layout.length() == 0)
                  return null;
            
            String[] tmpStrArray;
            tmpStrArray = layout.split(",");
            if(tmpStrArray.length < 6)
            {
                  for(int j = 0; j < tmpStrArray.length; j++)
                        tmpStrArray[j] = null;
                  return null;
            }
            formLayout layout_res = new formLayout();
            layout_res.m_name = tmpStrArray[0];
            layout_res.m_rect = new Rect(getInt(tmpStrArray[1]), getInt(tmpStrArray[2]), getInt(tmpStrArray[3]),
               getInt(tmpStrArray[4]));
            layout_res.m_attribute = getInt(tmpStrArray[5]);
            for(int j = 1; j < tmpStrArray.length; j++)
                  tmpStrArray[j] = null;
            return layout_res;
      }
      
      /**
       * Stores one form field by its position. Field 0 builds a new fmProperties with an empty
       * object list, layout map and rect, replacing the previous currentForm, so every other index
       * needs it to have run first. Positions without a case (4, 11, 16 to 21, and above 25) are
       * ignored.
       */
      private void addFormProperties(String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  currentForm = new fmProperties();
                  currentForm.m_className = Value;
                  currentForm.m_object = new ArrayList<foProperties>();
                  currentForm.m_formLayout = new HashMap<String, ArrayList<formLayout>>();
                  currentForm.m_rect = new Rect();
                  // Starts null; addFormScript and addObjectScript append to it as events are
                  // parsed.
                  currentForm.m_script = null;
                  break;
            case 1:
                  currentForm.m_formName = Value;
                  break;
            case 2: // $Width
                  // Field 2 sets the horizontal extent (right) and field 3 the vertical extent
                  // (bottom), with the origin at 0.
                  currentForm.m_rect.left = 0;
                  // A width of 320 and a height of 480 give Rect(0,0,320,480), so right and bottom
                  // equal the size.
                  currentForm.m_rect.right = getInt(Value);
                  break;
            case 3: // $Height
                  currentForm.m_rect.top = 0;
                  currentForm.m_rect.bottom = getInt(Value);
                  break;
            case 5: // $Title
                  currentForm.m_description = Value;
                  break;
            case 6: // $hexFont
                  currentForm.m_fontName = Value;
                  break;
            case 7: // $FontSize
                  currentForm.m_fontSize = getInt(Value);
                  break;
            case 8: // $Bold
                  currentForm.m_fontStyle = getInt(Value);
                  break;
            case 9: // $MethodReturn
                  currentForm.m_options = getInt(Value);
                  break;
            case 10: // $Caption
                  currentForm.m_caption = Value;
                  break;
            case 12: // $mapmask.val;
                  currentForm.m_formMethod = getInt(Value);
                  break;
            case 13: // $TRCode
                  currentForm.m_trCode = Value;
                  break;
            case 14: // $RepeatTime
                  currentForm.m_repeatTime = getInt(Value);
                  break;
            case 15: // $FlashColor
                  currentForm.m_flashColor = getLong(Value);
                  break;
            case 22: // $MariginColor
                  currentForm.m_paintColor = getLong(Value);
                  break;
            case 23: // $KeyboardBat
                  currentForm.m_formKind = getInt(Value);
                  break;
            case 24: // $Alpha
                  currentForm.m_alpha = getInt(Value);
                  break;
            case 25: // $Controller
                  // The only form field that is trimmed before storing.
                  currentForm.m_formController = Value.trim();
                  break;
            }
            return;
      }
      
      /**
       * Wraps one form event body into a named function, records that name in m_nameEvents at the
       * event's index, and appends the text to currentForm.m_script in the order events appear.
       * Event names missing from m_hmEventMap are ignored. The index picks the parameters: 1 and 2
       * take (tr, session), 4 takes (code, data, state), 10 takes (layout), others none; 8 and 9
       * record no name.
       */
      private void addFormScript(String eventInfo, String result)
         throws UnsupportedEncodingException, IllegalAccessException, InvocationTargetException
      
      {
            String tmpStr;
            Integer idx;
            
            // The table has 40 slots indexed by the event's position in m_stEventMap, so form
            // event indexes must stay below 40.
            if(currentForm.m_nameEvents == null)
            {
                  currentForm.m_nameEvents = new String[40];
                  for(int j = 0; j < 40; j++)
                        currentForm.m_nameEvents[j] = null;
            }
            
            idx = fmProperties.m_hmEventMap.get(eventInfo);
            if(idx == null)
                  return;
            switch(idx)
            {
            case 1:
            case 2:
                  // For event E and body "x = 1" this yields "function MAPE(tr, session)\n x = 1
                  // \nend\n" and stores MAPE in slot idx.
                  tmpStr = String.format("function MAP%s(tr, session)\n %s \nend\n", eventInfo, result);
                  currentForm.m_nameEvents[idx] = String.format("MAP%s", eventInfo);
                  break;
            case 8: // script body placed at top level, no function wrapper
                  tmpStr = String.format("\n %s \n", result);
                  break;
            case 4:
                  tmpStr = String.format("function MAP%s(code, data, state)\n %s \nend\n", eventInfo, result);
                  currentForm.m_nameEvents[idx] = String.format("MAP%s", eventInfo);
                  break;
            case 10:
                  tmpStr = String.format("function MAP%s(layout)\n %s \nend\n", eventInfo, result);
                  currentForm.m_nameEvents[idx] = String.format("MAP%s", eventInfo);
                  break;
            case 9: // declaration: scripts of the #include'd maps
                  // The body is a list of include lines; it is replaced by the scripts of the
                  // included maps and not kept itself.
                  tmpStr = getDeclareMap(result);
                  break;
            default:
                  tmpStr = String.format("function MAP%s()\n %s \nend\n", eventInfo, result);
                  currentForm.m_nameEvents[idx] = String.format("MAP%s", eventInfo);
                  break;
            }
            
            // Scripts accumulate in file order, with form and object events interleaved as they
            // are parsed.
            if(currentForm.m_script == null)
                  currentForm.m_script = tmpStr;
            else
            {
                  String tmp = currentForm.m_script + tmpStr;
                  currentForm.m_script = null;
                  currentForm.m_script = tmp;
            }
            return;
      }
      
      /**
       * Scans lines of the form "#include name" ("#include" may follow other words) and returns
       * the concatenated scripts of the named maps, read from mapFileName through one separate
       * parser created on first need. Since that parser runs addFormScript as well, includes
       * inside included maps are expanded the same way. Lines with fewer than two tokens are
       * skipped, only the first include on a line is used, and a map that reads as null adds
       * nothing.
       */
      private String getDeclareMap(String value)
         throws UnsupportedEncodingException, IllegalAccessException, InvocationTargetException
      {
            String mapName = null;
            String[] strToken;
            StringBuffer strRes = new StringBuffer("");
            String tmpStr;
            
            axParser includeParser = null;
            fmProperties tmpMap = null;
            
            // Normalizes CRLF before splitting, so "#include a\r\n#include b" becomes the lines
            // "#include a" and "#include b".
            value = value.replaceAll("\r\n", "\n");
            strToken = value.split("\n");
            for(int i = 0; i < strToken.length; i++)
            {
                  tmpStr = strToken[i];
                  // Splits on a single space, so two spaces in a row leave an empty token between
                  // them.
                  String[] myToken = tmpStr.split(" ");
                  if(myToken.length < 2)
                        continue;
                  
                  for(int j = 0; j < myToken.length; j++)
                  {
                        mapName = null;
                        if("#include".equals(myToken[j]) == true)
                        {
                              if(j + 1 >= myToken.length)
                                    continue;
                              mapName = myToken[j + 1];
                        }
                        if(mapName != null)
                        {
                              if(includeParser == null)
                              { // 멥은 1곳에서만 발생해야 한다.
                                    includeParser = new axParser(context);
                              }
                              // 반드시 new를 해야 currentForm이 분리가 가능하다.
                              tmpMap = includeParser.readMap(mapFileName, mapName);
                              // A map that reads as null ends the scan of this line.
                              if(tmpMap == null)
                                    break;
                              if(tmpMap.m_script != null)
                                    strRes.append(tmpMap.m_script);
                              // The script is already copied into strRes, so the included form
                              // keeps none.
                              tmpMap.m_script = null;
                              // Stops at the first include on the line.
                              break;
                        }
                  }
                  for(int j = 0; j < myToken.length; j++)
                        myToken[j] = null;
            }
            if(tmpMap != null)
                  tmpMap.m_script = null;
            tmpMap = null;
            return strRes.toString();
      }
      
      /**
       * Adds one "left=right" entry to the in map when is_in is 0, else to the out map. In the
       * plain form "Name=field " the trimmed right side becomes the key and the left side the
       * value, giving field -> Name. An empty value is ignored; any other needs '=' with text on
       * both sides, and the '$' form also needs a '.' on the left, or indexing the split arrays
       * throws.
       */
      private void addTrInfo(trMap trans, String value, int is_in)
      {
            String[] strToken;
            String[] tmpToken, outToken;
            
            if(value.length() == 0)
                  return;
            
            strToken = value.split("=");
            // For "$Out.TheaterName=sbName" tmpToken is [$Out, TheaterName] and outToken is
            // [sbName]; both puts use key sbName, so the map ends with sbName -> TheaterName. For
            // "$Out.Name=grid.col" it stores grid -> Out (if grid is new) and grid.col -> Name.
            if(strToken[0].charAt(0) == '$') // $Out.TheaterName=sbNeme
            {
                  tmpToken = strToken[0].split("\\.");
                  outToken = strToken[1].split("\\."); // out 이 없으면 항상 out값이 sbName로 할당한다.
                  if(is_in == 0)
                  {
                        // The group name (the left part after '$') is recorded once per right-hand
                        // prefix; a later entry with the same prefix keeps the first group.
                        if(!trans.m_inmap.containsKey(outToken[0]))
                              trans.m_inmap.put(outToken[0], tmpToken[0].substring(1));
                        trans.m_inmap.put(strToken[1], tmpToken[1]);
                  }
                  else
                  {
                        if(!trans.m_outmap.containsKey(outToken[0]))
                              trans.m_outmap.put(outToken[0], tmpToken[0].substring(1));
                        trans.m_outmap.put(strToken[1], tmpToken[1]);
                  }
            }
            else
            { // sbName = TheaterName
                  if(is_in == 0)
                  {
                        // The key is trimmed; the value is stored with any surrounding spaces.
                        trans.m_inmap.put(strToken[1].trim(), strToken[0]);
                  }
                  else
                  {
                        trans.m_outmap.put(strToken[1].trim(), strToken[0]);
                  }
            }
            return;
      }
      
      /**
       * Routes one object field to the setter for the object's class-type code. When the code
       * matches no case, the field goes to a public method named add<parseName>Properties found by
       * reflection, parseName being the object's field 0; for class name axEdit that is
       * addaxEditProperties, which sets m_classType to 1 so later fields take the switch. A name
       * without such a method only prints a stack trace and the field is lost; exceptions from the
       * handler propagate as InvocationTargetException.
       */
      public void addObjectProperties(fmProperties.foProperties ObjectProperties, String Value, int fieldNo)
         throws IllegalAccessException, InvocationTargetException
      {
            switch(ObjectProperties.m_classType)
            {
            case 1: // edit
                  addaxEditProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 2: // output
                  addaxOutputProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 10: // combo
                  addaxComboProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 3: // label
                  addaxLabelProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 8: // button
                  addaxButtonProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 12: // check box
                  addaxCheckProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 11: // radio button
                  addaxRadioProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 5: // grid
                  addaxGridProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 15: // extended grid
                  addaxGridExProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 6: // table
                  addaxTableProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 101: // object
                  addaxObjectProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 9: // web view
                  addaxWebViewProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 7: // tab
                  addaxTabProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 4: // image view
                  addaxImageViewProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 14: // box
                  addaxBoxProperties(ObjectProperties, Value, fieldNo);
                  return;
            case 104: // control
                  addaxControlProperties(ObjectProperties, Value, fieldNo);
                  return;
            default:
                  break;
            }
            
            // unknown type: dispatch by name to add<ClassName>Properties
            if(propertiesArgTypes == null)
                  propertiesArgTypes = new Class[] { fmProperties.foProperties.class, String.class, int.class };
            
            // parseName can only come from field 0; when it was never set, later fields cannot be
            // routed and are ignored.
            if(ObjectProperties.m_parseName == null)
            {
                  if(fieldNo == 0)
                        ObjectProperties.m_parseName = Value;
                  else
                        return;
            }
            
            // Cached once per parser instance and reused by addObjectItemProperties.
            if(handlerClass == null)
                  handlerClass = this.getClass();
            
            String methodName = "add" + ObjectProperties.m_parseName + "Properties";
            
            try
            {
                  // getMethod sees only public methods, so every handler reached this way must be
                  // public; it searches the runtime class, so a subclass can add handlers for
                  // further class names.
                  Method method = handlerClass.getMethod(methodName, propertiesArgTypes);
                  method.invoke(this, ObjectProperties, Value, fieldNo);
            }
            catch(NoSuchMethodException e)
            {
                  e.printStackTrace();
            }
            
            return;
      }
      
      /**
       * Wraps an object event body into a function named prefix + object name + event name,
       * appends it to currentForm.m_script and records that name in the object's m_nameEvents at
       * the event's index. Null bodies and names missing from m_hmEventObject are ignored. The
       * prefix is "S" when getInt reads the object name as nonzero: name 101 with event E gives
       * S101E, while a name getInt turns into 0 gives the name plus E without a prefix.
       */
      private void addObjectScript(foProperties ObjectProperties, String eventInfo, String result)
      {
            Integer idx;
            String tmpStr;
            String prefix;
            
            if(result == null)
                  return;
            
            if(ObjectProperties.m_nameEvents == null)
            {
                  // Twenty slots, so object event indexes must stay below 20.
                  ObjectProperties.m_nameEvents = new String[20];
                  for(int j = 0; j < 20; j++)
                        ObjectProperties.m_nameEvents[j] = null;
            }
            
            idx = fmProperties.m_hmEventObject.get(eventInfo);
            if(idx == null)
                  return;
            
            if(getInt(ObjectProperties.m_name) == 0)
                  prefix = "";
            else
                  prefix = "S";
            
            // Index 4 gets (x, y) parameters; every other object event takes none.
            if(idx == 4) // touch event
                  tmpStr = String.format("function %s%s%s(x, y)\n %s\n end\n", prefix, ObjectProperties.m_name, eventInfo,
                     result);
            else
                  tmpStr = String.format("function %s%s%s ()\n %s\n end\n", prefix, ObjectProperties.m_name, eventInfo,
                     result);
            
            if(currentForm.m_script == null)
                  currentForm.m_script = tmpStr;
            else
            {
                  String tmp = currentForm.m_script + tmpStr;
                  currentForm.m_script = null;
                  currentForm.m_script = tmp;
            }
            
            ObjectProperties.m_nameEvents[idx] = String.format("%s%s%s", prefix, ObjectProperties.m_name, eventInfo);
            return;
      }
      
      /**
       * Routes one item field to the item setter of grids (5), extended grids (15) or tables (6).
       * Other types go by reflection to add<parseName>Item, using the handlerClass set by
       * addObjectProperties' reflective path, which an object of an unlisted type passes through
       * before any of its items. A missing method only prints a stack trace.
       */
      private void addObjectItemProperties(foProperties ObjectProperties, foLayoutProperties objItem, String Value,
         int fieldNo) throws IllegalAccessException, InvocationTargetException
      {
            switch(ObjectProperties.m_classType)
            {
            case 5: // grid
                  addaxGridItem(objItem, Value, fieldNo);
                  return;
            case 15: // extended grid
                  addaxGridExItem(objItem, Value, fieldNo);
                  return;
            case 6: // table
                  addaxTableItem(objItem, Value, fieldNo);
                  return;
            default:
                  break;
            }
            // unknown type: dispatch by name to add<ClassName>Item
            if(itemArgTypes == null)
                  itemArgTypes = new Class[] { fmProperties.foLayoutProperties.class, String.class, int.class };
            String methodName = "add" + ObjectProperties.m_parseName + "Item";
            try
            {
                  Method method = handlerClass.getMethod(methodName, itemArgTypes);
                  method.invoke(this, objItem, Value, fieldNo);
            }
            catch(NoSuchMethodException e)
            {
                  e.printStackTrace();
            }
            return;
      }
      
      /**
       * Setter for edit objects (class type 1). Field 0 creates the rect and seeds m_bPaintColor
       * from the form's m_flashColor, which field 38 can replace because fields arrive in
       * ascending order. Fields 2 to 5 are absolute edges: 10, 20, 110, 50 give a 100 by 30 rect
       * at (10,20). Indexes 13, 20 and 27 to 29 have no case and are ignored.
       */
      public void addaxEditProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName = axEdit
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 1;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  ObjectProperties.m_layout.m_bPaintColor = currentForm.m_flashColor;
                  break;
            case 1: // $Name =
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Max=10
                  ObjectProperties.m_layout.m_length = getInt(Value);
                  break;
            case 7: // $Type=4
                  ObjectProperties.m_layout.m_kind = getInt(Value);
                  break;
            case 8: // $Decimal=0
                  ObjectProperties.m_layout.m_digit = getInt(Value);
                  break;
            case 9: // $Permit=0
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 10: // $Data =ControlValue
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 11: // $Image=
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 12: // $Hint=
                  ObjectProperties.m_layout.m_hint = Value;
                  break;
            case 14: // $ImageAlign =
                  // Tokens from the parser are never null, so -1 applies only to a direct caller
                  // passing null.
                  if(Value != null)
                        ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  else
                        ObjectProperties.m_layout.m_imageAlign = -1; /* Default 값 */
                  break;
            case 15: // /Encrypt=0x00
                  ObjectProperties.m_encryptKey = Value;
                  break;
            case 16: // $Format
                  ObjectProperties.m_layout.m_editFormat = Value;
                  break;
            case 17:
                  ObjectProperties.m_layout.m_upColor = getLong(Value);
                  break;
            case 18:
                  ObjectProperties.m_layout.m_downColor = getLong(Value);
                  break;
            case 19: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 21: // $FontStyle=0x00000000
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 22: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            
            case 23: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
                  
            case 24:// $_PaintColor=255
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 25:
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 26: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            
            case 30: // $Border=0x00
                  ObjectProperties.m_layout.m_border = getInt(Value);
                  break;
            case 31: // $_HeadColor=220
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            // A blank value leaves m_rts as it was instead of being parsed.
            case 32: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_layout.m_rts = getInt(Value);
                  break;
            case 33: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 34: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 35:
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 36: // $Domino 처리
                  ObjectProperties.m_layout.m_domino = Value;
                  break;
            case 37: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            
            case 38: // $FlashColor
                  ObjectProperties.m_layout.m_bPaintColor = getLong(Value);
                  break;
            case 39: // $FlashStyle=0x0000
                  ObjectProperties.m_layout.m_blinkStyle = getInt(Value);
                  break;
            case 40: // $_HeadTextColor
                  ObjectProperties.m_layout.m_hTextColor = getLong(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for output objects (class type 2), with the same rect and m_bPaintColor seeding as
       * the edit setter but its own numbering: $Format is field 15 instead of 16, $Rts 29 instead
       * of 32 and the flash colour 34 instead of 38. Indexes 6, 19 and 26 to 28 have no case.
       */
      public void addaxOutputProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 2;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  ObjectProperties.m_layout.m_bPaintColor = currentForm.m_flashColor;
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 7: // $Type
                  ObjectProperties.m_layout.m_kind = getInt(Value);
                  break;
            case 8: // $Decimal
                  ObjectProperties.m_layout.m_digit = getInt(Value);
                  break;
            case 9: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 10: // $Data
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 11: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 12: // $Border
                  ObjectProperties.m_layout.m_border = getInt(Value);
                  break;
            case 13: // $_HeadColor=220
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 14: // $Domino = 조건
                  ObjectProperties.m_layout.m_domino = Value;
                  break;
            
            case 15: // $Format
                  ObjectProperties.m_layout.m_editFormat = Value;
                  break;
            case 16:
                  ObjectProperties.m_layout.m_upColor = getLong(Value);
                  break;
            case 17:
                  ObjectProperties.m_layout.m_downColor = getLong(Value);
                  break;
            case 18: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 20: // $FontStyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 21: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 22: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 23:// $_PaintColor=255
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 24:
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 25: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            case 29: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_layout.m_rts = getInt(Value);
                  break;
            case 30: // $BackImage = xxx.jpg
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 31: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 32: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 33: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 34: // $FlashColor
                  ObjectProperties.m_layout.m_bPaintColor = getLong(Value);
                  break;
            case 35: // $FlashStyle
                  ObjectProperties.m_layout.m_blinkStyle = getInt(Value);
                  break;
            
            }
            return;
      }
      
      /**
       * Setter for labels (class type 3); unlike edit and output it does not seed m_bPaintColor,
       * so that slot keeps whatever foLayoutProperties starts with. Field 6 is the label text,
       * stored in m_data, and field 13 has no case.
       */
      public void addaxLabelProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 3;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Text
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 7: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 8: // $ImageAlign
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 9: // $Image
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 10: // $voiceOverText
                  ObjectProperties.m_voiceover = Value;
                  break;
            case 11: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 12: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 14: // $FontStyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 15: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 16:// $_PaintColor=255
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 17:
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 18: // $Border
                  ObjectProperties.m_layout.m_border = getInt(Value);
                  break;
            case 19: // $_HeadColor=220
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 20: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 21: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 22: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            }
            return;
      }
      
      /**
       * Setter for buttons (class type 8). Field 17 writes one colour to both m_textColor and
       * m_hTextColor, and field 24, arriving later, can give m_hTextColor its own value. Field 11
       * has no case.
       */
      public void addaxButtonProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 8;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Text
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 7: // $Image
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 8: // $voiceOverText
                  ObjectProperties.m_voiceover = Value;
                  break;
            case 9: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 10: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 12: // $FontStyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 13: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 14: // $ImageAlign
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 15: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 16: // Leave
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 17: // $Enter
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  ObjectProperties.m_layout.m_hTextColor = ObjectProperties.m_layout.m_textColor;
                  break;
            
            case 18: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            case 19:
                  ObjectProperties.m_layout.m_sPaintColor = getLong(Value);
                  break;
            case 20: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 21: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 22: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 23: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 24:
                  ObjectProperties.m_layout.m_hTextColor = getLong(Value);
                  break;
            
            }
            return;
      }
      
      /**
       * Setter for check boxes (class type 12), numbered like the button setter except that
       * $multiple at 13 pushes $Permit through $TabOrder one index later; from field 20 on the
       * numbers match again. Field 13 sets m_length to 1 only for the value 1 and otherwise leaves
       * it unchanged. Field 11 has no case.
       */
      public void addaxCheckProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 12;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Text
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 7: // $Image
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 8: // $voiceOverText
                  ObjectProperties.m_voiceover = Value;
                  break;
            case 9: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 10: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 12: // $FontStyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 13: // $multiple
                  if(getInt(Value) == 1)
                        ObjectProperties.m_layout.m_length = 1;
                  break;
            case 14: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 15: // $ImageAlign
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 16: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 17: // Leave
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 18: // $Enter
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  ObjectProperties.m_layout.m_hTextColor = ObjectProperties.m_layout.m_textColor;
                  break;
            
            case 19: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            
            case 20: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 21: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 22: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 23: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 24:
                  ObjectProperties.m_layout.m_hTextColor = getLong(Value);
                  break;
            
            }
            return;
      }
      
      /**
       * Setter for radio buttons (class type 11); $Domino at field 9 places every field from
       * $Style on one index later than in the check-box setter, and $multiple at 14 follows the
       * same only-when-1 rule. Field 12 has no case.
       */
      public void addaxRadioProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 11;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Text
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 7: // $Image
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 8: // $voiceOverText
                  ObjectProperties.m_voiceover = Value;
                  break;
            case 9: // $Domino
                  ObjectProperties.m_layout.m_domino = Value;
                  break;
            case 10: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 11: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 13: // $FontStyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 14: // $multiple
                  if(getInt(Value) == 1)
                        ObjectProperties.m_layout.m_length = 1;
                  break;
            case 15: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 16: // $ImageAlign
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 17: // $FgColor
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 18: // Leave
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 19: // $Enter
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  ObjectProperties.m_layout.m_hTextColor = ObjectProperties.m_layout.m_textColor;
                  break;
            
            case 20: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            
            case 21: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 22: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 23: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 24: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 25:
                  ObjectProperties.m_layout.m_hTextColor = getLong(Value);
                  break;
            
            }
            return;
      }
      
      /**
       * Setter for combo objects (class type 10). Field 24 copies the text colour into
       * m_hTextColor, and field 39 can override it afterwards. Indexes 10, 15, 16, 18 and 26 to 28
       * have no case.
       */
      public void addaxComboProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 10;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $max=7
                  ObjectProperties.m_layout.m_length = getInt(Value);
                  break;
            case 7: // $cnt=8
                  ObjectProperties.m_layout.m_entryCount = getInt(Value);
                  break;
            case 8: // $Perpage=6
                  ObjectProperties.m_layout.m_visibleCount = getInt(Value);
                  break;
            case 9: // $current=0
                  ObjectProperties.m_layout.m_selIndex = getInt(Value);
                  break;
            case 11: // $Type=5
                  ObjectProperties.m_layout.m_kind = getInt(Value);
                  break;
            case 12: // $Head=
                  ObjectProperties.m_layout.m_head = Value; // List구별자폐이지 소유하고 있어야 된다.
                  break;
            case 13: // $data=
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 14: // $Image=
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 17: // $Font=
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 19: // $FontStyle=
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 20: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            
            case 21:
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 22:
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 23:
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 24:
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  ObjectProperties.m_layout.m_hTextColor = ObjectProperties.m_layout.m_textColor;
                  break;
            case 25: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            
            case 29:
                  ObjectProperties.m_layout.m_sPaintColor = getLong(Value);
                  break;
            
            case 30: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 31: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 32: // $Style
                  ObjectProperties.m_layout.m_dataAlignment = getInt(Value);
                  break;
            case 33: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 34: // $msglstImg
                  ObjectProperties.m_layout.m_listImage = Value;
                  break;
            case 35: // $msgboxImg
                  ObjectProperties.m_layout.m_itemImage = Value;
                  break;
            case 36: // $_HeadColor=220
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 37: // $defOptColor
                  ObjectProperties.m_layout.m_sTextColor = getLong(Value);
                  break;
            case 38: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 39: // $enter=
                  ObjectProperties.m_layout.m_hTextColor = getLong(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for grids (class type 5), seeding m_bPaintColor from the form as the edit setter
       * does, with field 37 as the override; its columns arrive afterwards as items through
       * addaxGridItem. Indexes 11, 16, 18 and 22 to 24 have no case.
       */
      public void addaxGridProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 5;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  ObjectProperties.m_layout.m_bPaintColor = currentForm.m_flashColor;
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Displayline=
                  ObjectProperties.m_layout.m_visibleCount = getInt(Value);
                  break;
            case 7: // $Rowheight=
                  ObjectProperties.m_layout.m_cellHeight = getInt(Value);
                  break;
            case 8: // $RowCnt=
                  ObjectProperties.m_layout.m_entryCount = getInt(Value);
                  break;
            case 9: // $ColCnt=
                  ObjectProperties.m_layout.m_colCount = getInt(Value);
                  break;
            case 10: // $color=
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 12: // $HeadColor=
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 13: // $SelColor=
                  ObjectProperties.m_layout.m_sPaintColor = getLong(Value);
                  break;
            case 14: // $Editable=0
                  ObjectProperties.m_layout.m_isEdit = getInt(Value);
                  break;
            case 15: // $Font=
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 17: // $Fontstyle=
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 19: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            
            case 20: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 21: // $TabOrder=
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            
            case 25: // $fixRow = 0
                  ObjectProperties.m_layout.m_fixedRow = getInt(Value);
                  break;
            case 26: // $fixCol = 0
                  ObjectProperties.m_layout.m_fixedColumn = getInt(Value);
                  break;
            case 27: // $Headheight = 30
                  ObjectProperties.m_layout.m_headHeight = getInt(Value);
                  break;
            case 28: // $current=0
                  ObjectProperties.m_layout.m_selIndex = getInt(Value);
                  break;
            
            case 29: // $defFgColor
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 30: // $defOptColor
                  ObjectProperties.m_layout.m_sTextColor = getLong(Value);
                  break;
            case 31: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 32: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 33: // $Image=
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 34: // $HighLight
                  ObjectProperties.m_layout.m_selectionStyle = getInt(Value);
                  break;
            case 35: // $OptionType
                  ObjectProperties.m_layout.m_optionType = getInt(Value);
                  break;
            case 36: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 37: // $FlashColor
                  ObjectProperties.m_layout.m_bPaintColor = getLong(Value);
                  break;
            case 38: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 39: // $FlashStyle
                  ObjectProperties.m_layout.m_blinkStyle = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for extended grids (class type 15); field numbering, target slots and skipped
       * indexes match the grid setter, and the class type it writes selects addaxGridExItem for
       * its columns.
       */
      public void addaxGridExProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 15;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  ObjectProperties.m_layout.m_bPaintColor = currentForm.m_flashColor;
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Displayline=
                  ObjectProperties.m_layout.m_visibleCount = getInt(Value);
                  break;
            case 7: // $Rowheight=
                  ObjectProperties.m_layout.m_cellHeight = getInt(Value);
                  break;
            case 8: // $RowCnt=
                  ObjectProperties.m_layout.m_entryCount = getInt(Value);
                  break;
            case 9: // $ColCnt=
                  ObjectProperties.m_layout.m_colCount = getInt(Value);
                  break;
            case 10: // $color=
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 12: // $HeadColor=
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 13: // $SelColor=
                  ObjectProperties.m_layout.m_sPaintColor = getLong(Value);
                  break;
            case 14: // $Editable=0
                  ObjectProperties.m_layout.m_isEdit = getInt(Value);
                  break;
            case 15: // $Font=
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 17: // $Fontstyle=
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 19: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            
            case 20: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 21: // $TabOrder=
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            case 25: // $fixRow = 0
                  ObjectProperties.m_layout.m_fixedRow = getInt(Value);
                  break;
            case 26: // $fixCol = 0
                  ObjectProperties.m_layout.m_fixedColumn = getInt(Value);
                  break;
            case 27: // $Headheight = 30
                  ObjectProperties.m_layout.m_headHeight = getInt(Value);
                  break;
            case 28: // $current=
                  ObjectProperties.m_layout.m_selIndex = getInt(Value);
                  break;
            case 29: // $defFgColor
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 30: // $defOptColor
                  ObjectProperties.m_layout.m_sTextColor = getLong(Value);
                  break;
            case 31: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 32: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 33: // $Image=
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 34: // $HighLight
                  ObjectProperties.m_layout.m_selectionStyle = getInt(Value);
                  break;
            case 35: // $OptionType
                  ObjectProperties.m_layout.m_optionType = getInt(Value);
                  break;
            
            case 36: // $OptionImage
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 37: // $FlashColor
                  ObjectProperties.m_layout.m_bPaintColor = getLong(Value);
                  break;
            case 38: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 39: // $FlashStyle
                  ObjectProperties.m_layout.m_blinkStyle = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for tables (class type 6), seeding m_bPaintColor like the grids, with field 22 as
       * the override. Field 6 goes to m_entryCount and field 7 to m_colCount. Indexes 11 and 15 to
       * 18 have no case, and columns go to addaxTableItem.
       */
      public void addaxTableProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 6;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  ObjectProperties.m_layout.m_bPaintColor = currentForm.m_flashColor;
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            
            case 6:
                  ObjectProperties.m_layout.m_entryCount = getInt(Value);
                  break;
                  
            case 7: // $ShowColumn =
                  ObjectProperties.m_layout.m_colCount = getInt(Value);
                  break;
            case 8: // $HeadColor
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 9: // $Rowheight
                  ObjectProperties.m_layout.m_cellHeight = getInt(Value);
                  break;
            case 10: // $Font=
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 12: // $Fontstyle=
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 13: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 14: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            
            case 19: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 20: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 21: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 22: // $FlashColor
                  ObjectProperties.m_layout.m_bPaintColor = getLong(Value);
                  break;
            case 23: // $FlashStyle
                  ObjectProperties.m_layout.m_blinkStyle = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for class type 101: fields 6 to 9 fill m_data, m_properties, m_attribute and
       * m_subAttribute in that order, field 10 is the tab order, and later fields are ignored.
       */
      public void addaxObjectProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 101;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            
            case 6: // $Mariginx
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 7: // $Building = 0
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 8: // $Penfront = 1
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 9: // $Filter = -1
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 10:
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for web views (class type 9); field 7, the address, is stored in m_data. Indexes 6,
       * 10 to 12 and past 13 are ignored.
       */
      public void addaxWebViewProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 9;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 7: // $url
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 8: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 9: // $Mode=0
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 13: // $alpha
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for tabs (class type 7). Fields 9 and 15 fill different slots (m_attribute and
       * m_properties), and field 23 names a sub form in m_subFormName. Field 11 has no case and
       * fields past 28 are ignored.
       */
      public void addaxTabProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 7;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $Current=0
                  ObjectProperties.m_layout.m_selIndex = getInt(Value);
                  break;
            
            case 7: // $max=
                  ObjectProperties.m_layout.m_entryCount = getInt(Value);
                  break;
            case 8: // $perpage=
                  ObjectProperties.m_layout.m_visibleCount = getInt(Value);
                  break;
            case 9: // $Permit
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 10: // $Font
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 12: // $Fontstyle
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 13: // $_PaintColor=255
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 14: // $defFgColor= Tab에서 (Menu갯수)로 이름을 바꿔 주어야 한다.
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            
            case 15: // $Permit
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 16: // $ImageAlign=0
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 17: // $backimage
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 18: // $defOptColor
                  ObjectProperties.m_layout.m_sPaintColor = getLong(Value);
                  break;
            case 19: // $defOptColor
                  ObjectProperties.m_layout.m_sTextColor = getLong(Value);
                  break;
            case 20: // $Head
                  ObjectProperties.m_layout.m_head = Value;
                  break;
            case 21: // $data
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 22:
                  ObjectProperties.m_layout.m_colCount = getInt(Value);
                  break;
            
            case 23: // subname: poppage 이름
                  ObjectProperties.m_subFormName = Value;
                  break;
            case 24: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 25: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            case 26: // $Image=
                  ObjectProperties.m_layout.m_optionImage = Value;
                  break;
            case 27: // $margin = 2,2,2,2
                  ObjectProperties.m_layout.m_Margin = Value;
                  break;
            case 28: // $msgboxImg= title image
                  ObjectProperties.m_layout.m_itemImage = Value;
                  break;
            }
            return;
      }
      
      /**
       * Setter for image views (class type 4); field 9 goes to m_properties and field 10 to
       * m_imageAlign. Field 6 has no case and fields past 14 are ignored.
       */
      public void addaxImageViewProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 4;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 7: // $emfimage
                  ObjectProperties.m_layout.m_backImage = Value;
                  break;
            case 8: // $voiceOverText
                  ObjectProperties.m_voiceover = Value;
                  break;
            case 9: // $FgColor
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 10:
                  ObjectProperties.m_layout.m_imageAlign = getInt(Value);
                  break;
            case 11: // $Leave
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 12: // $Border
                  ObjectProperties.m_layout.m_border = getInt(Value);
                  break;
            case 13: // $_HeadColor=220
                  ObjectProperties.m_layout.m_hPaintColor = getLong(Value);
                  break;
            case 14: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for class type 14. Field 6 is the line thickness, and a rect flat in one direction
       * is widened by it: with edges (0,50,200,50) and thickness 2 the bottom becomes 52, giving a
       * 200 by 2 rect. This relies on fields 2 to 5 having arrived first, which the ascending
       * field order provides.
       */
      public void addaxBoxProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_className = Value;
                  ObjectProperties.m_classType = 14;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // $linewidth
                  ObjectProperties.m_layout.m_lineThick = getInt(Value);
                  if(ObjectProperties.m_layout.m_rect.left == ObjectProperties.m_layout.m_rect.right)
                  {
                        ObjectProperties.m_layout.m_rect.right += ObjectProperties.m_layout.m_lineThick;
                  }
                  if(ObjectProperties.m_layout.m_rect.top == ObjectProperties.m_layout.m_rect.bottom)
                  {
                        ObjectProperties.m_layout.m_rect.bottom += ObjectProperties.m_layout.m_lineThick;
                  }
                  break;
            case 7: // $building
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 8: // $penfront
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 9: // $penBack
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 10: // $Leave
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 11: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for class type 104. Field 0 only sets the type and the rect; the class name comes
       * from field 9, not from the field-0 token. Indexes 11, 13 and 18 to 20 have no case, and a
       * blank field 24 leaves m_rts unchanged.
       */
      public void addaxControlProperties(foProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            case 0: // $ClassName
                  ObjectProperties.m_classType = 104;
                  ObjectProperties.m_layout.m_rect = new Rect();
                  break;
            case 1: // $Name
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_layout.m_name = Value;
                  break;
            case 2:
                  ObjectProperties.m_layout.m_rect.left = getInt(Value);
                  break;
            case 3:
                  ObjectProperties.m_layout.m_rect.top = getInt(Value);
                  break;
            case 4:
                  ObjectProperties.m_layout.m_rect.right = getInt(Value);
                  break;
            case 5:
                  ObjectProperties.m_layout.m_rect.bottom = getInt(Value);
                  break;
            case 6: // Permit 처리
                  ObjectProperties.m_layout.m_properties = getLong(Value);
                  break;
            case 7: // 20:_FgColor=group14뒤panel처리
                  ObjectProperties.m_layout.m_attribute = getLong(Value);
                  break;
            case 8: // $Mode=0
                  ObjectProperties.m_layout.m_subAttribute = getLong(Value);
                  break;
            case 9: // $TypeName
                  ObjectProperties.m_className = Value;
                  break;
            case 10: // $Caption
                  ObjectProperties.m_layout.m_data = Value;
                  break;
            case 12: // $Font=
                  ObjectProperties.m_layout.m_fontName = Value;
                  break;
            case 14: // $Fontstyle=
                  ObjectProperties.m_layout.m_fontStyle = getInt(Value);
                  break;
            case 15: // $_PaintColor=255
                  ObjectProperties.m_layout.m_paintColor = getLong(Value);
                  break;
            case 16: // $defFgColor
                  ObjectProperties.m_layout.m_textColor = getLong(Value);
                  break;
            case 17: // $TabOrder = 0
                  ObjectProperties.m_tabOrder = getInt(Value);
                  break;
            case 21: // $fontSize
                  ObjectProperties.m_layout.m_fontSize = getInt(Value);
                  break;
            case 22:
                  ObjectProperties.m_layout.m_upColor = getLong(Value);
                  break;
            case 23:
                  ObjectProperties.m_layout.m_downColor = getLong(Value);
                  break;
            case 24: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_layout.m_rts = getInt(Value);
                  break;
            case 25: // $alpha = 0x00
                  ObjectProperties.m_layout.m_alpha = getInt(Value);
                  break;
            }
            
            return;
      }
      
      /**
       * Setter for one grid column item. Field 0 names it and creates its rect, and field 2 stores
       * the column width in rect.right while left stays 0, so a width of 80 gives (0,0,80,0) with
       * right equal to the width. Indexes 3, 11, 21 to 26, 28 to 32 and 34 to 37 have no case.
       */
      public void addaxGridItem(foLayoutProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            
            case 0: // $$Column
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_rect = new Rect();
                  break;
            case 1: // $Max
                  ObjectProperties.m_length = getInt(Value);
                  break;
            case 2: // $Columnwidth
                  ObjectProperties.m_rect.right = getInt(Value);
                  break;
            case 4: // $Head
                  ObjectProperties.m_head = Value;
                  break;
            case 5: // $Style=0x00
                  ObjectProperties.m_headAlignment = getInt(Value);
                  break;
            case 6: // $ClnStyle=0x00
                  ObjectProperties.m_dataAlignment = getInt(Value);
                  break;
            case 7:
                  ObjectProperties.m_hPaintColor = getLong(Value);
                  break;
            case 8:
                  ObjectProperties.m_hTextColor = getLong(Value);
                  break;
            case 9: // $Type=0
                  ObjectProperties.m_digit = getInt(Value);
                  break;
            case 10: // $Caltype=0
                  ObjectProperties.m_kind = getInt(Value);
                  break;
            case 12:
                  ObjectProperties.m_attribute = getLong(Value);
                  break;
            case 13:
                  ObjectProperties.m_subAttribute = getLong(Value);
                  break;
            case 14:
                  ObjectProperties.m_paintColor = getLong(Value);
                  break;
            case 15:
                  ObjectProperties.m_textColor = getLong(Value);
                  break;
            case 16: // $Domino
                  ObjectProperties.m_domino = Value;
                  break;
            case 17: // $Permit
                  ObjectProperties.m_properties = getLong(Value);
                  break;
            case 18: // $MaskFormat
                  ObjectProperties.m_editFormat = Value;
                  break;
            case 19: // $upColor
                  ObjectProperties.m_upColor = getLong(Value);
                  break;
            case 20:
                  ObjectProperties.m_downColor = getLong(Value);
                  break;
            
            case 27: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_rts = getInt(Value);
                  break;
            case 33: // $Image
                  ObjectProperties.m_optionImage = Value;
                  break;
            case 38:
                  ObjectProperties.m_Margin = Value;
                  break;
            }
            return;
      }
      
      /**
       * Setter for one extended-grid column item, numbered like the grid item up to field 20 with
       * more fields after it. Fields 23 to 25 store trimmed text and 37 untrimmed text in m_data,
       * each only when non-blank, so the last non-blank one in field order wins. Field 36 replaces
       * the domino from field 16 only when non-blank. Indexes 3, 11 and 21 have no case.
       */
      public void addaxGridExItem(foLayoutProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            
            case 0: // $$Column
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_rect = new Rect();
                  break;
            case 1: // $Max
                  ObjectProperties.m_length = getInt(Value);
                  break;
            case 2: // $Columnwidth
                  ObjectProperties.m_rect.right = getInt(Value);
                  break;
            case 4: // $Head
                  ObjectProperties.m_head = Value;
                  break;
            case 5: // $Style=0x00
                  ObjectProperties.m_headAlignment = getInt(Value);
                  break;
            case 6: // $ClnStyle=0x00
                  ObjectProperties.m_dataAlignment = getInt(Value);
                  break;
            case 7:
                  ObjectProperties.m_hPaintColor = getLong(Value);
                  break;
            case 8:
                  ObjectProperties.m_hTextColor = getLong(Value);
                  break;
            case 9: // $Type=0
                  ObjectProperties.m_digit = getInt(Value);
                  break;
            case 10: // $Caltype=0
                  ObjectProperties.m_kind = getInt(Value);
                  break;
            case 12:
                  ObjectProperties.m_attribute = getLong(Value);
                  break;
            case 13:
                  ObjectProperties.m_subAttribute = getLong(Value);
                  break;
            case 14:
                  ObjectProperties.m_paintColor = getLong(Value);
                  break;
            case 15:
                  ObjectProperties.m_textColor = getLong(Value);
                  break;
            case 16: // $Domino
                  ObjectProperties.m_domino = Value;
                  break;
            case 17: // $Permit
                  ObjectProperties.m_properties = getLong(Value);
                  break;
            case 18: // $MaskFormat
                  ObjectProperties.m_editFormat = Value;
                  break;
            case 19: // $upColor
                  ObjectProperties.m_upColor = getLong(Value);
                  break;
            case 20:
                  ObjectProperties.m_downColor = getLong(Value);
                  break;
            case 22: // key
                  ObjectProperties.m_gridComboText = Value;
                  break;
            case 23:
            case 24:
            case 25:
                  Value = Value.trim();
                  if(Value.length() > 0)
                        ObjectProperties.m_data = Value;
                  break;
            case 27: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_rts = getInt(Value);
                  break;
            case 26: // $Image
                  ObjectProperties.m_backImage = Value;
                  break;
            case 28: // disable editable :hidden
                  ObjectProperties.m_cellKind = getInt(Value);
                  break;
            case 29: // $font
                  ObjectProperties.m_fontName = Value;
                  break;
            case 30: // $fontSize
                  ObjectProperties.m_fontSize = getInt(Value);
                  break;
            case 31: // $fontStyle
                  ObjectProperties.m_fontStyle = getInt(Value);
                  break;
            case 32:
                  ObjectProperties.m_hint = Value;
                  break;
            case 33: // $Image
                  ObjectProperties.m_optionImage = Value;
                  break;
            case 34: // RowHeight
                  ObjectProperties.m_cellHeight = getInt(Value);
                  break;
            case 35: // HeadHeight
                  ObjectProperties.m_headHeight = getInt(Value);
                  break;
            case 36: // Domino - 조건
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_domino = Value;
                  break;
            case 37: // domain
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_data = Value;
                  break;
            case 38:
                  ObjectProperties.m_Margin = Value;
                  break;
            case 39:
                  ObjectProperties.m_chartlimit = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Setter for one table column item; fields 3 to 19 sit one index earlier than in the grid
       * item, $Rts is field 20, and the column width again lives in rect.right. Field 10 and
       * fields past 20 are ignored.
       */
      public void addaxTableItem(foLayoutProperties ObjectProperties, String Value, int fieldNo)
      {
            switch(fieldNo)
            {
            
            case 0: // $$Column
                  ObjectProperties.m_name = Value;
                  ObjectProperties.m_rect = new Rect();
                  break;
            case 1: // $Max
                  ObjectProperties.m_length = getInt(Value);
                  break;
            case 2: // $Columnwidth
                  ObjectProperties.m_rect.right = getInt(Value);
                  break;
            case 3: // $Head
                  ObjectProperties.m_head = Value;
                  break;
            case 4: // $Style=0x00
                  ObjectProperties.m_headAlignment = getInt(Value);
                  break;
            case 5: // $ClnStyle=0x00
                  ObjectProperties.m_dataAlignment = getInt(Value);
                  break;
            case 6:
                  ObjectProperties.m_hPaintColor = getLong(Value);
                  break;
            case 7:
                  ObjectProperties.m_hTextColor = getLong(Value);
                  break;
            case 8: // $Type=0
                  ObjectProperties.m_digit = getInt(Value);
                  break;
            case 9: // $Caltype=0
                  ObjectProperties.m_kind = getInt(Value);
                  break;
            case 11:
                  ObjectProperties.m_attribute = getLong(Value);
                  break;
            case 12:
                  ObjectProperties.m_subAttribute = getLong(Value);
                  break;
            case 13:
                  ObjectProperties.m_paintColor = getLong(Value);
                  break;
            case 14:
                  ObjectProperties.m_textColor = getLong(Value);
                  break;
            case 15: // $Domino
                  ObjectProperties.m_domino = Value;
                  break;
            case 16: // $Permit
                  ObjectProperties.m_properties = getLong(Value);
                  break;
            case 17: // $MaskFormat
                  ObjectProperties.m_editFormat = Value;
                  break;
            case 18: // $upColor
                  ObjectProperties.m_upColor = getLong(Value);
                  break;
            case 19:
                  ObjectProperties.m_downColor = getLong(Value);
                  break;
                  
            case 20: // $Rts
                  if(Value.trim().length() > 0)
                        ObjectProperties.m_rts = getInt(Value);
                  break;
            }
            return;
      }
      
      /**
       * Parser used when the buffer does not start with "axForm". It applies the same separators,
       * section tags, states and handler calls as parseForm, so the record layout described there
       * holds here as well.
       */
      private void parseFormEx(byte[] buffer) throws UnsupportedEncodingException, IllegalAccessException,
         InvocationTargetException
      {
            final int len = buffer.length;
            int st = 0;
            int i = 0;
            int s;
            int section = 0;
            String tmpStr = null, eventName = null;
            int mState = 0, mFieldNo = 0, mScriptMode = 0;
            ArrayList<formLayout> layout_h = null;
            String layout_title = null;
            trMap trans = null;
            String tr_title = null;
            int isin = 0;
            
            boolean isReserved = false;
            formReserv reservedValue = null;
            foProperties objpro = null;
            foLayoutProperties objItem = null;
            
            for(i = 0; i < len; ++i)
            {
                  // Bytes of multi-byte characters (negative as Java bytes) and ordinary
                  // characters just extend the current token.
                  s = buffer[i];
                  if(s != SEP_BS && s != SEP_FF && s != SEP_SO && s != SEP_DEL)
                        continue;
                  // st always sits one past the last separator, so the first token starts at index
                  // 0.
                  tmpStr = new String(buffer, st, i - st, "UTF-8");
                  st = i + 1;
                  switch(buffer[i])
                  {
                  case SEP_SO:
                        switch(section)
                        {
                        case SECTION_FORM:
                              switch(mState)
                              {
                              // First SO of a form record: the property list ends here and mState
                              // moves to 1 for the event scripts.
                              case 0:
                                    addFormProperties(tmpStr, mFieldNo);
                                    mFieldNo++;
                                    mState++;
                                    break;
                              case 1:
                                    if(mScriptMode == 1)
                                          addFormScript(eventName, tmpStr);
                                    break;
                              }
                              break;
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              // Last property before the object's scripts; mFieldNo still advances
                              // but is not read again once mState is 4.
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    mFieldNo++;
                                    break;
                              // An SO directly after an item field closes that item as well, so
                              // the last item may end with SO instead of DEL.
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    mFieldNo = 0;
                                    break;
                              // Every later SO closes one script body.
                              case 4:
                                    if(mScriptMode == 1)
                                          addObjectScript(objpro, eventName, tmpStr);
                                    break;
                              }
                              mState = 4;
                              break;
                        // isin stays 1 for the rest of this record and goes back to 0 only at the
                        // next TRINFO tag.
                        case SECTION_TRINFO:
                              addTrInfo(trans, tmpStr, isin);
                              isin = 1;
                              break;
                        case SECTION_RTS:
                              break;
                        case SECTION_LAYOUT:
                              break;
                        }
                        mScriptMode = 0;
                        break;
                  // End of record.
                  case SEP_BS:
                        switch(section)
                        {
                        case SECTION_FORM:
                              switch(mState)
                              {
                              case 0:
                                    // singleSep Object properties
                                    addFormProperties(tmpStr, mFieldNo);
                                    break;
                              case 1:
                                    if(mScriptMode == 1)
                                          // scriptend
                                          addFormScript(eventName, tmpStr);
                                    break;
                              }
                              break;
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    break;
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    break;
                              case 4:
                                    if(mScriptMode == 1)
                                          addObjectScript(objpro, eventName, tmpStr);
                                    break;
                              }
                              // An object record without a closing BS never reaches
                              // currentForm.m_object.
                              currentForm.m_object.add(objpro);
                              break;
                        case SECTION_TRINFO:
                              // The map is published only at BS, under the title read at field 1.
                              if(tr_title != null && tr_title.length() != 0)
                              {
                                    addTrInfo(trans, tmpStr, isin);
                                    if(currentForm.m_trInfo == null)
                                          currentForm.m_trInfo = new HashMap<String, fmProperties.trMap>();
                                    currentForm.m_trInfo.put(tr_title, trans);
                              }
                              break;
                        case SECTION_RTS:
                              if(tmpStr.length() == 0)
                                    break;
                              // m_rtsSymbol must already exist; it is created at the RTSINFO tag's
                              // FF.
                              currentForm.m_rtsSymbol.add(tmpStr);
                              break;
                        case SECTION_LAYOUT:
                              // The last layout entry of the record arrives here rather than
                              // through an FF.
                              if(layout_title.length() != 0 && layout_h != null)
                              {
                                    formLayout layout_res = parseLayout(tmpStr);
                                    
                                    if(layout_res != null)
                                          layout_h.add(layout_res);
                                    currentForm.m_formLayout.put(layout_title, layout_h);
                              }
                              break;
                        }
                        // Per-record counters reset; objpro, trans, layout_h and the titles keep
                        // their values until the next record overwrites them.
                        mState = 0;
                        mFieldNo = 0;
                        mScriptMode = 0;
                        isReserved = false;
                        break;
                  // Outside object records, and in object states 2 and 4, DEL just ends a token
                  // that is then discarded.
                  case SEP_DEL:
                        switch(section)
                        {
                        case SECTION_OBJECT:
                              switch(mState)
                              {
                              // Switches from the property block to the item list.
                              case 1:
                                    addObjectProperties(objpro, tmpStr, mFieldNo);
                                    mState += 1;
                                    mFieldNo = 0;
                                    break;
                              // One item done; the following FF opens the next one.
                              case 3:
                                    addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                    objpro.m_layout.m_item.add(objItem);
                                    mState = 2;
                                    mFieldNo = 0;
                                    break;
                              }
                              break;
                        }
                        break;
                  case SEP_FF:
                        {
                              // The tag test runs once per record, on its first FF-ended token.
                              if(isReserved == false)
                              {
                                    try
                                    {
                                          reservedValue = formReserv.valueOf(tmpStr);
                                          
                                          switch(reservedValue)
                                          {
                                          case axForm:
                                                section = SECTION_FORM;
                                                break;
                                          case TRINFO:
                                                section = SECTION_TRINFO;
                                                break;
                                          case RTSINFO:
                                                section = SECTION_RTS;
                                                break;
                                          case LAYOUT:
                                                section = SECTION_LAYOUT;
                                                break;
                                          }
                                    }
                                    catch(IllegalArgumentException | NullPointerException e)
                                    {
                                          // Matching is exact and case-sensitive, so any text that
                                          // is not a formReserv constant name, even "AXFORM",
                                          // starts an object record.
                                          section = SECTION_OBJECT;
                                    }
                                    isReserved = true;
                              }
                              
                              switch(section)
                              {
                              case SECTION_FORM:
                              {
                                    switch(mState)
                                    {
                                    // Each FF-ended property goes to addFormProperties at the next
                                    // index.
                                    case 0:
                                          addFormProperties(tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    case 1:
                                          mScriptMode++;
                                          eventName = tmpStr;
                                          break;
                                    }
                              }
                                    break;
                              case SECTION_OBJECT:
                                    switch(mState)
                                    {
                                    // No break: creation falls through so the class name is stored
                                    // as field 0.
                                    case 0:
                                          objpro = new foProperties();
                                          objpro.m_layout = new foLayoutProperties();
                                          mState++;
                                    case 1:
                                          addObjectProperties(objpro, tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    // No break: a new item falls through so its first token
                                    // becomes item field 0.
                                    case 2:
                                          if(objpro.m_layout.m_item == null)
                                                objpro.m_layout.m_item = new ArrayList<foLayoutProperties>();
                                          objItem = new foLayoutProperties();
                                          mState++;
                                    case 3:
                                          addObjectItemProperties(objpro, objItem, tmpStr, mFieldNo);
                                          mFieldNo++;
                                          break;
                                    // Event name for the object's next script body.
                                    case 4:
                                          mScriptMode++;
                                          eventName = tmpStr;
                                          break;
                                    }
                                    
                                    break;
                              case SECTION_TRINFO:
                              {
                                    switch(mFieldNo)
                                    {
                                    // A new map pair per record; the previous record's maps stay
                                    // stored under whatever title they were published with.
                                    case 0:
                                          trans = new trMap();
                                          trans.m_inmap = new HashMap<String, String>();
                                          trans.m_outmap = new HashMap<String, String>();
                                          isin = 0;
                                          break;
                                    case 1:
                                          tr_title = tmpStr;
                                          break;
                                    default:
                                          // A record without a title gathers no FF-ended entries.
                                          if(tr_title == null || tr_title.length() == 0)
                                          {
                                                break;
                                          }
                                          addTrInfo(trans, tmpStr, isin);
                                          break;
                                    }
                                    mFieldNo++;
                              }
                                    break;
                              case SECTION_RTS:
                                    // Created once per form; later RTSINFO records append to the
                                    // same list.
                                    if(mFieldNo == 0 && currentForm.m_rtsSymbol == null)
                                    {
                                          currentForm.m_rtsSymbol = new ArrayList<String>();
                                    }
                                    break;
                              case SECTION_LAYOUT:
                                    switch(mFieldNo)
                                    {
                                    // A fresh list each record, so two records with the same title
                                    // leave only the later list in m_formLayout.
                                    case 0:
                                          layout_h = new ArrayList<formLayout>();
                                          break;
                                    case 1:
                                          layout_title = tmpStr;
                                          break;
                                    default:
                                    {
                                          // Entries with fewer than six comma parts come back as
                                          // null and are dropped.
                                          formLayout layout_res = parseLayout(tmpStr);
                                          
                                          if(layout_res != null)
                                          {
                                                layout_h.add(layout_res);
                                          }
                                    }
                                    
                                    }
                                    mFieldNo++;
                                    break;
                              }
                        }
                  }
            }
      }
}
