/*
 * Runs one screen built from a form definition. loadForm builds a view tree, optionally wrapped in
 * a vertical or horizontal scroller, creates each described object by reflection, nests sub
 * screens as child axView instances and binds all of them into a script engine. Object events
 * arrive through OnObject and controller events through dispatchMessage. Each is passed to the
 * custom controller interface, a named script handler or the wizard's event handler. Transaction
 * layouts load lazily and are used to pack form data into request buffers as text, tab,
 * fixed-width or JSON, and to unpack replies into the objects; pushed real-time data flows through
 * symbol bindings. Most methods read formDef, rootLayout and the object maps, so loadForm must run
 * first, and release tears that state down again.
 */
package axis.core.view;

import android.app.AlertDialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import axis.common.AxisColor;
import axis.common.AxisEnvironments;
import axis.common.AxisEvents;
import axis.common.AxisLayout;
import axis.common.AxisPush;
import axis.common.axCountDownTimer;
import axis.common.fmProperties;
import axis.common.util.axMisc;
import axis.core.script.axScript;
import axis.core.wizard.WizardAnimator;
import axis.core.wizard.WizardManager;
import axis.core.wizard.axWorks;
import axis.form.define.AxisForm;
import axis.services.define.AxisLedger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the animator callback and as the event listener for every object it creates. Child
 * screens are further axView instances that share the same WizardManager owner.
 */
public class axView implements WizardAnimator.Callback, AxisForm.OnObjectEventListener {
   /**
    * Targets understood by sendToTarget: 0 sends to this view, 1 to the parent view (or root)
    * found by parentIndex, and 2 goes through the owner's global path. TARGET_DEFAULT has the same
    * value as TARGET_PARENT.
    */
   public static final int TARGET_SELF = 0;
   public static final int TARGET_PARENT = 1;
   public static final int TARGET_GLOBAL = 2;
   public static final int TARGET_DEFAULT = 1;
   /**
    * These are the same texts that packJsonData writes as literals for the two top-level keys of
    * every JSON request.
    */
   public static final String JSON_URL_KEY = "JSONurl";
   public static final String JSON_DATA_KEY = "JSONdata";
   private static final char ROW_END = 13;
   private static final char CONTROL_DC3 = 19;
   private static final char LINE_END = 10;
   private static final char FIELD_SEPARATOR = '\t';
   private static final char HEADER_SEPARATOR = 127;
   private static final char ALT_LINE_END = 10;
   public axScript script;
   private WizardManager owner;
   /**
    * Kind of the layout currently built: -1 means loadForm has not built one yet, 0 means plain,
    * and 1 and 2 mean vertical or horizontal scrolling. release and loadForm use it to decide
    * which views to tear down.
    */
   private int currentFormKind = -1;
   /**
    * Receives every object view. When the form kind is 0 it is also the content view; otherwise it
    * sits inside the scroller held by contentView.
    */
   private FrameLayout rootLayout = null;
   private ViewGroup contentView = null;
   /**
    * Whether rootLayout is currently an axEventView. It is compared on a reload so that a plain
    * form is rebuilt only when this choice changes.
    */
   private boolean eventViewActive = false;
   /**
    * Created only when the form names a controller class. When set, it receives object events
    * whose pass flag is on, pushes, notices and timeouts.
    */
   public axFormInterface formInterface = null;
   /**
    * Set to the parent's nestLevel when this view is created as a sub screen. resolveParent and
    * the parent-targeted calls pass it to the owner to find the enclosing view.
    */
   public int parentIndex = 0;
   /**
    * Zero marks a top-level view; several message cases and the focus search act differently for
    * nested views.
    */
   public int nestLevel = 0;
   /**
    * Set when sendData starts and cleared only when sendData returns true.
    */
   public boolean sending = false;
   public int pendingState = 0;
   /**
    * Position where allocateSlot starts searching for a free request slot. It runs from 0 to 255
    * and wraps back to 0.
    */
   private int nextSlot = 0;
   /**
    * Horizontal and vertical screen ratios used in the last loadForm. OnObject uses heightScale to
    * turn a design-time bottom edge into pixels for scrolling.
    */
   public float widthScale = 1.0F;
   public float heightScale = 1.0F;
   /**
    * Bit 1 records that the start event (name event 0) has fired. loadForm resets the value to 0,
    * so each newly loaded form fires it once.
    */
   public int initState = 0;
   /**
    * Upward shift in pixels that OnObject case 201 applied to the window so a focused object stays
    * visible. Zero means no shift is active.
    */
   private int scrollOffset = 0;
   /**
    * Every created object, keyed by its object name from the definition. Objects whose constructor
    * cannot be found or fails are absent.
    */
   private HashMap<String, AxisForm> forms;
   /**
    * Real-time bindings built by bindRtsSymbols. A key is an AxisForm or a FormItemRef. A value is
    * a SparseArray from an rts id to either a column index, an object or an item reference, or
    * null for class-104 objects with no fields.
    */
   private HashMap<Object, Object> bindings;
   /**
    * Objects that have a tab order, keyed by that tab-order number, for findFocusIndex.
    */
   private SparseArray<AxisForm> tabOrderForms;
   /**
    * Transaction code mapped to either its raw fmProperties.trMap or, after resolveTrInfo has
    * loaded it, the TrLayoutLoader.LayoutDefinition that replaces it.
    */
   private HashMap<String, Object> trCache;
   /**
    * Child screens created for class-101 objects, keyed by the object name.
    */
   private HashMap<String, axView> subViews;
   /**
    * Maps an error code (channel) to a SparseIntArray holding the control ids registered through
    * addChannelMember.
    */
   public SparseArray<Object> channelMaps;
   /**
    * Request slot (0 to 255) mapped to the transaction name reserved by allocateSlot. receiveData
    * looks it up with the reply's errorCode and frees the slot.
    */
   private SparseArray<String> pendingNames;
   /**
    * Countdown timers keyed by name. Names built here read "kind:id:name", and handleTimeout
    * splits them.
    */
   HashMap<String, axCountDownTimer> timers;
   /**
    * Script-facing object for the whole form. It is bound as "FORM" and, for sub screens, under
    * the object name in the parent's script.
    */
   public axForm rootForm;
   public Rect bounds;
   public fmProperties formDef;
   private AxisLedger ledger;
   private WizardAnimator viewEffects;

   /**
    * Only allocates the empty maps and the script engine; no views exist until loadForm runs.
    */
   public axView(WizardManager owner, Rect bounds) {
      this.owner = owner;
      this.script = new axScript(owner.owner.getContext(), owner.owner.wizard.basePath);
      this.forms = new HashMap();
      this.bindings = new HashMap();
      this.tabOrderForms = new SparseArray();
      this.trCache = new HashMap();
      this.subViews = new HashMap();
      this.channelMaps = new SparseArray();
      this.pendingNames = new SparseArray();
      this.timers = new HashMap();
      // Rect's copy constructor is used, so later changes to the caller's rectangle do not move
      // this view.
      this.bounds = new Rect(bounds);
      this.formDef = null;
      this.rootForm = null;
      this.ledger = null;
      this.viewEffects = null;
   }

   /**
    * Fires the form's name event 3 while the script engine still exists, then frees every object
    * and empties the maps. With freeDef set, the maps themselves are dropped, so the view cannot
    * be loaded again afterwards. formDef and ledger are cleared in both cases, which makes
    * OnObject ignore any late object events.
    */
   public void release(boolean freeDef) {
      this.fireNameEvent(3);
      this.script.release();
      this.bindings.clear();
      this.tabOrderForms.clear();
      Iterator<Map.Entry<String, AxisForm>> iterator = this.forms.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, AxisForm> entry = iterator.next();
         // Each object is freed and its listener detached, so it cannot call back into this view
         // after the maps are cleared.
         entry.getValue().free();
         entry.getValue().setOnObjectEventListener(null);
      }

      this.forms.clear();
      this.trCache.clear();
      this.subViews.clear();

      for(int i = 0; i > this.channelMaps.size(); ++i) {
         ((SparseIntArray)this.channelMaps.valueAt(i)).clear();
      }

      this.channelMaps.clear();
      this.pendingNames.clear();
      this.nextSlot = 0;
      if (this.formInterface != null) {
         this.formInterface.free();
         this.formInterface = null;
      }

      // A null name cancels and removes every pending timer.
      this.cancelTimer((String)null);
      if (freeDef) {
         this.script = null;
         this.bindings = null;
         this.tabOrderForms = null;
         this.forms = null;
         this.trCache = null;
         this.subViews = null;
         this.channelMaps = null;
         this.pendingNames = null;
         this.timers = null;
         this.bounds = null;
         this.viewEffects = null;
         this.rootForm = null;
      }

      this.formDef = null;
      this.ledger = null;
      // With kind 0 the content view is the root layout itself, so only one removal is needed;
      // scroll kinds also empty the wrapping scroller.
      if (this.currentFormKind != -1) {
         this.rootLayout.removeAllViews();
         if (this.currentFormKind != 0) {
            this.contentView.removeAllViews();
         }
      }

   }

   /**
    * Asks the wizard to add a works slot inside the given parent, or inside rootLayout when parent
    * is null. The child is registered with the owner only when the returned index is non-zero;
    * that index is returned either way.
    */
   @Override
   public int createView(Rect bounds, ViewGroup parent) {
      int index = this.owner.owner.wizard.addWorks(bounds, parent == null?this.rootLayout:parent);
      if (index != 0) {
         this.owner.attachChild(index, true);
      }

      return index;
   }

   /**
    * Mirror of createView: removes the slot view from the given parent, or from rootLayout, and
    * detaches it from the owner.
    */
   @Override
   public void closeView(int index, ViewGroup parent) {
      this.owner.owner.wizard.removeSlotView(index, parent == null?this.rootLayout:parent);
      this.owner.attachChild(index, false);
   }

   /**
    * Sends the form name to the works in slot index, with mode 1.
    */
   @Override
   public boolean attachForm(int index, String formName) {
      return this.owner.owner.wizard.sendWorksData(index, formName, 1);
   }

   /**
    * Reports the owner's waiting state.
    */
   @Override
   public boolean getWait() {
      return this.owner.isWaiting();
   }

   public View getContentView() {
      return this.contentView;
   }

   /**
    * Undoes a shift applied by OnObject case 201 by passing an empty rectangle with false to
    * setRect.
    */
   public void resetScroll() {
      if (this.scrollOffset != 0) {
         Rect rt = new Rect(0, 0, 0, 0);
         this.owner.owner.setRect(rt, false);
         this.scrollOffset = 0;
      }

   }

   /**
    * Returning null means the event was handled or dropped here. Returning msg after the switch
    * first hands it to the wizard's event handler. For codes 101 to 109, a set pass flag (see
    * setEventPass) sends the event to the controller interface; otherwise the script function
    * named in the object's matching name-event slot is run.
    */
   @Override
   public Message OnObject(Message msg, Object obj) {
      AxisForm form = (AxisForm)obj;
      // Without a loaded definition there are no properties to look up, so every event is dropped.
      if (this.formDef == null) {
         return null;
      } else {
         // m_foIndex is the object's position in the definition, set by loadForm, so the
         // properties found here describe the sender.
         fmProperties.foProperties props = (fmProperties.foProperties)this.formDef.m_object.get(form.m_foIndex);
         switch(msg.what) {
         // Code 1 is swallowed. Code 2 is returned without being forwarded to the event handler.
         case 1:
            return null;
         case 2:
            return msg;
         // Codes 101 to 109 map to pass and name-event slots 0 to 8. For example, code 103 checks
         // m_eventPass[2] and then m_nameEvents[2].
         case 101:
            if (form.m_eventPass[0] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 101);
               return null;
            }

            // A class-7 object with a sub form name also switches that child screen to the form
            // named in msg.obj before any script runs.
            if (props.m_classType == 7 && props.m_subFormName.length() > 0) {
               axView view = (axView)this.subViews.get(props.m_subFormName);
               if (view != null && msg.obj != null) {
                  view.showForm((String)msg.obj, false);
               }
            }

            if (props.m_nameEvents != null && props.m_nameEvents[0] != null && props.m_nameEvents[0].length() != 0) {
               this.callScript(props.m_nameEvents[0]);
               return null;
            }
            // A 101 event with no script handler falls through to the wizard's event handler.
            break;
         case 102:
            if (form.m_eventPass[1] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 102);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[1] != null && props.m_nameEvents[1].length() != 0) {
               this.callScript(props.m_nameEvents[1]);
               return null;
            }
            break;
         case 103:
            if (form.m_eventPass[2] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 103);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[2] != null && props.m_nameEvents[2].length() != 0) {
               this.callScript(props.m_nameEvents[2]);
               return null;
            }
            break;
         case 104:
            if (form.m_eventPass[3] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 104);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[3] != null && props.m_nameEvents[3].length() != 0) {
               this.callScript(props.m_nameEvents[3]);
               return null;
            }
            break;
         // Codes 105 to 109 pass the message's two arguments to the handler. For example, handler
         // "f" with arg1 3 and arg2 4 runs f(3, 4).
         case 105:
            if (form.m_eventPass[4] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 105);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[4] != null && props.m_nameEvents[4].length() != 0) {
               String scr = String.format("%s(%d, %d)", new Object[]{props.m_nameEvents[4], msg.arg1, msg.arg2});
               this.script.runCode(scr);
               return null;
            }
            break;
         case 106:
            if (form.m_eventPass[5] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 106);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[5] != null && props.m_nameEvents[5].length() != 0) {
               String scr = String.format("%s(%d, %d)", new Object[]{props.m_nameEvents[5], msg.arg1, msg.arg2});
               this.script.runCode(scr);
               return null;
            }
            break;
         case 107:
            if (form.m_eventPass[6] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 107);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[6] != null && props.m_nameEvents[6].length() != 0) {
               String scr = String.format("%s(%d, %d)", new Object[]{props.m_nameEvents[6], msg.arg1, msg.arg2});
               this.script.runCode(scr);
               return null;
            }
            break;
         case 108:
            if (form.m_eventPass[7] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 108);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[7] != null && props.m_nameEvents[7].length() != 0) {
               String scr = String.format("%s(%d, %d)", new Object[]{props.m_nameEvents[7], msg.arg1, msg.arg2});
               this.script.runCode(scr);
               return null;
            }
            break;
         case 109:
            if (form.m_eventPass[8] == 1) {
               this.formInterface.onFormEvent(props.m_name, form, 109);
               return null;
            }

            if (props.m_nameEvents != null && props.m_nameEvents[8] != null && props.m_nameEvents[8].length() != 0) {
               String scr = String.format("%s(%d, %d)", new Object[]{props.m_nameEvents[8], msg.arg1, msg.arg2});
               this.script.runCode(scr);
               return null;
            }
            break;
         // Start of a transaction. It goes on only from a top-level view, and only while bit 2 of
         // the root works flags (or of this view's works when there is no root) is clear. Then the
         // works object is attached and the message is forwarded.
         case 129: {
            if (!this.isTopLevel()) {
               return null;
            }

            axWorks root = this.owner.owner.getRoot();
            if (((root == null?this.owner.owner:root).flags & 2) != 0) {
               return null;
            }

            msg.obj = this.owner.owner;
            break;
         }
         // Opens a new works from 8 arguments: [0] name, [1] and [3] integers passed to openWorks,
         // [2] immerse mode, [4] to [7] left, top, width and height. The new index comes back in
         // arg1.
         case 132: {
            if (msg.obj == null) {
               return null;
            }

            AxisEvents.evArgs args = (AxisEvents.evArgs)msg.obj;
            if (args.m_countObj == 8) {
               int immerse = ((Integer)args.m_obj[2]).intValue();
               int left = ((Integer)args.m_obj[4]).intValue();
               int top = ((Integer)args.m_obj[5]).intValue();
               int width = ((Integer)args.m_obj[6]).intValue();
               int height = ((Integer)args.m_obj[7]).intValue();
               Rect r;
               // Immerse mode -2 keeps the absolute position: left 10, top 20, width 300, height
               // 200 gives (10, 20, 310, 220). Any other mode gives (0, 0, 300, 200).
               if (immerse == -2) {
                  r = new Rect(left, top, left + width, top + height);
               } else {
                  r = new Rect(0, 0, width, height);
               }

               msg.arg1 = this.owner.owner.wizard.openWorks(((Integer)args.m_obj[1]).intValue(), immerse, ((Integer)args.m_obj[3]).intValue(), (String)args.m_obj[0], r);
               return msg;
            }

            return null;
         }
         // Sends a request packet (kind 38) for the control id in argument [1], resolved to a
         // client slot under this object's name. After a successful send, the slot joins channel
         // 0, a timer "0:id:objectName" starts when a timeout is configured, and the view is
         // marked busy.
         case 134:
            if (msg.obj != null) {
               AxisEvents.evArgs args = (AxisEvents.evArgs)msg.obj;
               if (args.m_countObj == 6) {
                  int clientIdx = this.owner.findSlot(this.nestLevel, ((Integer)args.m_obj[1]).intValue(), form.getName());
                  String intReq = this.owner.getServiceName();
                  if (this.owner.owner.wizard.sendPacketEx(38, this.owner.owner.windowId, clientIdx, (String)args.m_obj[2], (byte[])args.m_obj[3], ((Integer)args.m_obj[4]).intValue(), ((Integer)args.m_obj[5]).intValue(), intReq, 0)) {
                     this.addChannelMember(clientIdx, 0);
                     if (this.owner.owner.wizard.timeoutMs > 0) {
                        this.startTimer(String.format("0:%d:%s", new Object[]{((Integer)args.m_obj[1]).intValue(), form.getName()}));
                     }

                     this.owner.markBusy(this);
                  }
               }

               // msg is returned whether or not the send succeeded, and it is not forwarded to the
               // event handler.
               return msg;
            }

            return null;
         // A negative window id in the first of three arguments is replaced with this works'
         // window id before forwarding.
         case 135:
            if (msg.obj != null) {
               AxisEvents.evArgs tEvent = (AxisEvents.evArgs)msg.obj;
               if (tEvent.m_countObj == 3 && ((Integer)tEvent.m_obj[0]).intValue() < 0) {
                  tEvent.m_obj[0] = Integer.valueOf(this.owner.owner.windowId);
               }
            }
            break;
         case 137:
            msg.arg2 = this.owner.owner.windowId;
            break;
         // Describes the sender to the event handler: obj is the object, arg1 is 1 for layout
         // kinds 1 and 5 and 0 otherwise, and arg2 is the layout length.
         case 138:
            msg.obj = form;
            if (form.m_foLayout.m_kind != 1 && form.m_foLayout.m_kind != 5) {
               msg.arg1 = 0;
            } else {
               msg.arg1 = 1;
            }

            msg.arg2 = form.m_foLayout.m_length;
            break;
         // Codes 143 to 145 answer in place with the form name or one of the two user names, and
         // are not forwarded.
         case 143:
            msg.obj = this.getFormName();
            return msg;
         case 144:
            msg.obj = this.owner.owner.wizard.getUserName(true);
            return msg;
         case 145:
            msg.obj = this.owner.owner.wizard.getUserName(false);
            return msg;
         // Same as 134 but with a seventh argument. That argument is passed to sendPacketEx and
         // also selects the channel the slot is added to.
         case 146: {
            if (msg.obj == null) {
               return null;
            }

            AxisEvents.evArgs tEvent = (AxisEvents.evArgs)msg.obj;
            if (tEvent.m_countObj == 7) {
               int clientIdx = this.owner.findSlot(this.nestLevel, ((Integer)tEvent.m_obj[1]).intValue(), form.getName());
               String intReq = this.owner.getServiceName();
               if (this.owner.owner.wizard.sendPacketEx(38, this.owner.owner.windowId, clientIdx, (String)tEvent.m_obj[2], (byte[])tEvent.m_obj[3], ((Integer)tEvent.m_obj[4]).intValue(), ((Integer)tEvent.m_obj[5]).intValue(), intReq, ((Integer)tEvent.m_obj[6]).intValue())) {
                  this.addChannelMember(clientIdx, ((Integer)tEvent.m_obj[6]).intValue());
                  if (this.owner.owner.wizard.timeoutMs > 0) {
                     this.startTimer(String.format("0:%d:%s", new Object[]{((Integer)tEvent.m_obj[1]).intValue(), form.getName()}));
                  }

                  this.owner.markBusy(this);
               }
            }

            return msg;
         }
         // Reloads the transaction cache and the real-time bindings from the current definition.
         // Layouts already resolved are discarded and load again on next use.
         case 148:
            if (this.formDef != null) {
               this.loadTrInfo(this.formDef);
               this.bindRtsSymbols(this.formDef);
            }
            break;
         // Argument [0] is passed on and each later argument is a control id. Every id that
         // resolves to a slot adds one character whose code is the slot number; for example, slots
         // 2 and 5 give a two-character name with codes 2 and 5.
         case 149: {
            if (msg.obj == null) {
               return null;
            }

            AxisEvents.evArgs args = (AxisEvents.evArgs)msg.obj;
            StringBuilder ctrName = new StringBuilder();

            for(int j = 1; j < args.m_countObj; ++j) {
               int ctrId = ((Integer)args.m_obj[j]).intValue();
               int slot = this.owner.lookupSlot(this.nestLevel, ctrId, form.getName());
               if (slot != -1) {
                  ctrName.append((char)slot);
               }
            }

            String name = ctrName.toString();
            this.owner.owner.forwardCall(this.nestLevel, name, ((Integer)args.m_obj[0]).intValue(), true);
            return null;
         }
         // Keeps the focused object above mid-screen. It does nothing while the wizard's
         // scrollLock is non-zero. arg1 0 restores the window; otherwise the window may be shifted
         // up.
         case 201: {
            if (this.owner.owner.wizard.scrollLock != 0) {
               return null;
            }

            if (msg.arg1 == 0) {
               if (this.scrollOffset == 0) {
                  return null;
               }

               Rect rt = new Rect(0, 0, 0, 0);
               this.owner.owner.setRect(rt, false);
               this.scrollOffset = 0;
            } else {
               // shift the window up when the object lies below half of the screen height
               int half = AxisLayout.sharedLayout().getHeight() / 2;
               // Design coordinates are absolute inside the top form, so the form's top offset is
               // added before scaling. For example, bottom 300, offset 100 and ratio 1.3 give 520.
               int bottom = (int)((float)(props.m_layout.m_rect.bottom + this.formDef.m_topOffset) * this.heightScale);
               if (form.m_formView == null) {
                  if (bottom > half) {
                     // With a screen height of 800 the half is 400, and bottom 520 gives a shift
                     // of 520 - 400 + 10 = 130 pixels. An object above the middle is not moved.
                     this.scrollOffset = bottom - half + 10;
                     Rect rt = new Rect(0, this.scrollOffset, 0, 0);
                     this.owner.owner.setRect(rt, true);
                  }
               } else {
                  // When the object has a real view, its on-screen position is used instead of the
                  // design rectangle.
                  Rect globalPosition = form.getGlobalPosition();
                  if (globalPosition.bottom > half) {
                     this.scrollOffset = globalPosition.bottom - half + 10;
                     Rect rt = new Rect(0, this.scrollOffset, 0, 0);
                     this.owner.owner.setRect(rt, true);
                  }
               }
            }

            return null;
         }
         default:
            break;
         }

         // Every case that breaks out of the switch, and every unknown code, reaches the wizard's
         // event handler with the possibly updated message.
         this.owner.owner.wizard.eventHandler.onEvent(msg);
         return msg;
      }
   }

   /**
    * Size comes from the rectangle's width and height. Left and top margins place the view inside
    * a FrameLayout, so (10, 20, 110, 60) becomes a 100 x 40 view at (10, 20).
    */
   private FrameLayout.LayoutParams buildLayoutParams(Rect layout) {
      FrameLayout.LayoutParams fovp = new FrameLayout.LayoutParams(layout.width(), layout.height());
      // At the top, the margins place the view at the rectangle's left and top.
      fovp.gravity = Gravity.TOP;
      fovp.setMargins(layout.left, layout.top, 0, 0);
      return fovp;
   }

   /**
    * True when the definition names a script function for event slot index.
    */
   private boolean hasNameEvent(fmProperties formDef, int index) {
      return formDef.m_nameEvents != null && formDef.m_nameEvents[index] != null && formDef.m_nameEvents[index].length() != 0;
   }

   /**
    * Rebuilds the container views when needed, resets the script engine, creates one AxisForm per
    * described object, loads nested sub screens recursively, and finally binds transaction info,
    * real-time symbols and the optional controller class. The existing containers are reused only
    * when both the old and new kind are 0 and the event-view choice is unchanged.
    */
   public void loadForm(fmProperties formDef) {
      // hScale holds the width ratio and scales x coordinates, and wScale holds the height ratio
      // and scales y coordinates. They are stored as widthScale and heightScale below.
      float wScale = AxisLayout.sharedLayout().getHeightRatio();
      float hScale = AxisLayout.sharedLayout().getWidthRatio();
      // A script handler in name-event slot 7 makes the root an axEventView built with this view,
      // instead of a plain FrameLayout.
      boolean eventView = this.hasNameEvent(formDef, 7);
      FrameLayout g_VheadLayout;
      FrameLayout.LayoutParams fovp;
      // A different kind always rebuilds the containers. On the first load (kind -1) there is no
      // old parent, so the new content view is not attached anywhere here; the caller adds
      // getContentView() itself, as loadForm does for sub screens.
      if (this.currentFormKind != formDef.m_formKind) {
         g_VheadLayout = null;
         // On a rebuild, the old content view's parent is remembered so the new content view can
         // take its place in that parent.
         if (this.currentFormKind != -1) {
            g_VheadLayout = (FrameLayout)this.contentView.getParent();
            g_VheadLayout.removeView(this.contentView);
            this.contentView.removeAllViews();
            this.contentView = null;
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
         }

         if (eventView) {
            this.rootLayout = new axEventView(this.owner.owner.getContext(), this);
         } else {
            this.rootLayout = new FrameLayout(this.owner.owner.getContext());
         }

         switch(formDef.m_formKind) {
         case 1:
            this.contentView = new ScrollView(this.owner.owner.getContext());
            ((ScrollView)this.contentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.contentView.setFocusable(true);
            this.contentView.setFocusableInTouchMode(true);
            this.contentView.setOnTouchListener(new FocusOnTouchListener(this));
            break;
         case 2:
            this.contentView = new HorizontalScrollView(this.owner.owner.getContext());
            ((HorizontalScrollView)this.contentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.contentView.setFocusable(true);
            this.contentView.setFocusableInTouchMode(true);
            this.contentView.setOnTouchListener(new FocusOnTouchAltListener(this));
            break;
         default:
            this.contentView = this.rootLayout;
         }

         fovp = this.buildLayoutParams(this.bounds);
         this.contentView.setLayoutParams(fovp);
         if (this.contentView != this.rootLayout) {
            // Scroll kinds get an inner root sized to the whole scaled form rectangle inside the
            // scroller, while the scroller itself takes this view's bounds.
            Rect layout = new Rect(formDef.m_rect);
            layout.left = (int)((float)layout.left * hScale);
            // Edges are scaled at their absolute position and the scaled offset is then removed,
            // so rounding matches the parent. With offset 7, right 11 and ratio 1.5 this gives 27
            // - 10 = 17 rather than 16.
            layout.right = (int)((float)(layout.right + formDef.m_leftOffset) * hScale) - (int)((float)formDef.m_leftOffset * hScale);
            layout.top = (int)((float)layout.top * wScale);
            layout.bottom = (int)((float)(layout.bottom + formDef.m_topOffset) * wScale) - (int)((float)formDef.m_topOffset * wScale);
            FrameLayout.LayoutParams fovp2 = this.buildLayoutParams(layout);
            this.contentView.addView(this.rootLayout, fovp2);
            View tmp_view = new View(this.owner.owner.getContext());
            tmp_view.setLayoutParams(fovp2);
            this.rootLayout.addView(tmp_view);
         }

         // Only on a rebuild: the new container replaces the old one in the remembered parent.
         if (g_VheadLayout != null) {
            g_VheadLayout.addView(this.contentView);
         }
      } else if (this.currentFormKind != 0) {
         g_VheadLayout = null;
         if (this.currentFormKind != -1) {
            g_VheadLayout = (FrameLayout)this.contentView.getParent();
            g_VheadLayout.removeView(this.contentView);
            this.contentView.removeAllViews();
            this.contentView = null;
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
         }

         if (eventView) {
            this.rootLayout = new axEventView(this.owner.owner.getContext(), this);
         } else {
            this.rootLayout = new FrameLayout(this.owner.owner.getContext());
         }

         // With any kind other than 1 or 2 the root layout is the content view.
         switch(formDef.m_formKind) {
         case 1:
            this.contentView = new ScrollView(this.owner.owner.getContext());
            ((ScrollView)this.contentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.contentView.setFocusable(true);
            this.contentView.setFocusableInTouchMode(true);
            this.contentView.setOnTouchListener(new FocusOnTouchSecondListener(this));
            break;
         case 2:
            this.contentView = new HorizontalScrollView(this.owner.owner.getContext());
            ((HorizontalScrollView)this.contentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            this.contentView.setFocusable(true);
            this.contentView.setFocusableInTouchMode(true);
            this.contentView.setOnTouchListener(new FocusOnTouchListener2(this));
            break;
         default:
            this.contentView = this.rootLayout;
         }

         fovp = this.buildLayoutParams(this.bounds);
         this.contentView.setLayoutParams(fovp);
         if (this.contentView != this.rootLayout) {
            Rect layout = new Rect(formDef.m_rect);
            layout.left = (int)((float)layout.left * hScale);
            layout.right = (int)((float)(layout.right + formDef.m_leftOffset) * hScale) - (int)((float)formDef.m_leftOffset * hScale);
            layout.top = (int)((float)layout.top * wScale);
            layout.bottom = (int)((float)(layout.bottom + formDef.m_topOffset) * wScale) - (int)((float)formDef.m_topOffset * wScale);
            FrameLayout.LayoutParams fovp2 = this.buildLayoutParams(layout);
            this.contentView.addView(this.rootLayout, fovp2);
            View tmp_view = new View(this.owner.owner.getContext());
            tmp_view.setLayoutParams(fovp2);
            this.rootLayout.addView(tmp_view);
         }

         if (g_VheadLayout != null) {
            g_VheadLayout.addView(this.contentView);
         }
      } else if (this.eventViewActive != eventView) {
         g_VheadLayout = null;
         if (this.currentFormKind != -1) {
            g_VheadLayout = (FrameLayout)this.contentView.getParent();
            g_VheadLayout.removeView(this.contentView);
            this.contentView.removeAllViews();
            this.contentView = null;
            this.rootLayout.removeAllViews();
            this.rootLayout = null;
         }

         if (eventView) {
            this.rootLayout = new axEventView(this.owner.owner.getContext(), this);
         } else {
            this.rootLayout = new FrameLayout(this.owner.owner.getContext());
         }

         this.contentView = this.rootLayout;
         fovp = this.buildLayoutParams(this.bounds);
         this.contentView.setLayoutParams(fovp);
         if (g_VheadLayout != null) {
            g_VheadLayout.addView(this.contentView);
         }
      }

      // Stored after the containers are settled; the later steps and every other method read these
      // fields.
      this.formDef = formDef;
      this.currentFormKind = formDef.m_formKind;
      this.eventViewActive = eventView;
      this.widthScale = hScale;
      this.heightScale = wScale;
      this.initState = 0;
      // A zero paint colour leaves the root's background untouched.
      if (formDef.m_paintColor != 0L) {
         int nColor = (int)AxisColor.getColor(formDef.m_paintColor, formDef.m_alpha);
         this.rootLayout.setBackgroundColor(nColor);
      }

      // The root form object is created once and survives reloads.
      if (this.rootForm == null) {
         this.rootForm = new axForm(this);
      }

      // The engine is reset before binding. The form's own script runs after the shared objects
      // are bound but before any form object is bound under its name.
      this.script.init();
      this.script.bindObject(this.rootForm, "FORM");
      this.script.bindObject(this.owner.owner.wizard.systemHandler, "SYSTEM");
      this.script.bindObject(this.owner.owner.wizard.loginHandler, "LOGIN");
      if (this.owner.owner.wizard.applicationData != null) {
         this.script.bindObject(this.owner.owner.wizard.applicationData, "MAIN");
      }

      this.ledger = this.owner.owner.wizard.loginHandler.getLedger();
      this.script.bindObject(this.ledger, "LEDGER");
      if (formDef.m_script != null) {
         this.script.runCode(formDef.m_script);
      }

      // Collects each object's unscaled rectangle and visibility, stored below as the "default"
      // layout for relayoutForm.
      ArrayList<fmProperties.formLayout> formLayout = new ArrayList();

      for(int i = 0; i < formDef.m_object.size(); ++i) {
         fmProperties.foProperties foProp = (fmProperties.foProperties)formDef.m_object.get(i);
         Rect layout = new Rect(foProp.m_layout.m_rect);
         // Same absolute-then-subtract scaling as the container rectangle, applied to each edge of
         // the object.
         layout.left = (int)((float)(layout.left + formDef.m_leftOffset) * hScale) - (int)((float)formDef.m_leftOffset * hScale);
         layout.right = (int)((float)(layout.right + formDef.m_leftOffset) * hScale) - (int)((float)formDef.m_leftOffset * hScale);
         layout.top = (int)((float)(layout.top + formDef.m_topOffset) * wScale) - (int)((float)formDef.m_topOffset * wScale);
         layout.bottom = (int)((float)(layout.bottom + formDef.m_topOffset) * wScale) - (int)((float)formDef.m_topOffset * wScale);
         AxisForm tmpForm;
         // With constructEx, a form constructor that takes this view as a fourth argument is tried
         // first; otherwise only the three-argument layout constructor is used, and the listener
         // is attached afterwards.
         if (AxisEnvironments.constructEx) {
            Constructor<?> cc = this.owner.owner.wizard.findFormCtor(foProp.m_className, foProp.m_classType == 104);
            if (cc == null) {
               cc = this.owner.owner.wizard.findLayoutCtor(foProp.m_className, foProp.m_classType == 104);
               if (cc == null) {
                  // An object whose class has no constructor, or whose constructor throws, is
                  // skipped: it gets no entry in forms and no script binding.
                  continue;
               }

               try {
                  tmpForm = (AxisForm)cc.newInstance(new Object[]{this.owner.owner.getContext(), foProp.m_layout, layout});
               } catch (Exception e) {
                  e.printStackTrace();
                  continue;
               }

               tmpForm.setOnObjectEventListener(this);
            } else {
               try {
                  tmpForm = (AxisForm)cc.newInstance(new Object[]{this.owner.owner.getContext(), foProp.m_layout, layout, this});
               } catch (Exception e) {
                  e.printStackTrace();
                  continue;
               }
            }
         } else {
            Constructor<?> cc = this.owner.owner.wizard.findLayoutCtor(foProp.m_className, foProp.m_classType == 104);
            if (cc == null) {
               continue;
            }

            try {
               tmpForm = (AxisForm)cc.newInstance(new Object[]{this.owner.owner.getContext(), foProp.m_layout, layout});
            } catch (Exception e) {
               e.printStackTrace();
               continue;
            }

            tmpForm.setOnObjectEventListener(this);
         }

         // Ties the object back to its definition entry; OnObject, the pack methods and the push
         // routing all index m_object with this value.
         tmpForm.m_foIndex = i;
         View innerView = tmpForm.getView();
         if (innerView != null) {
            FrameLayout.LayoutParams params = this.buildLayoutParams(layout);
            innerView.setLayoutParams(params);
            this.rootLayout.addView(innerView);
            tmpForm.m_formView = innerView;
         }

         // Every object starts with all 40 pass flags at 0, so events go to scripts until
         // setEventPass turns a flag on.
         tmpForm.m_eventPass = new int[40];

         for(int j = 0; j < 40; ++j) {
            tmpForm.m_eventPass[j] = 0;
         }

         // A later object with a duplicate name replaces the earlier one in the map, though both
         // views stay in the layout.
         this.forms.put(foProp.m_name, tmpForm);
         // Right and bottom become width and height: (10, 20, 110, 60) is stored as (10, 20, 100,
         // 40). The flag is 1 when bit 2 of the object's properties is set.
         Rect mr = new Rect(foProp.m_layout.m_rect);
         mr.right -= mr.left;
         mr.bottom -= mr.top;
         formLayout.add(new fmProperties.formLayout(foProp.m_name, mr, (tmpForm.m_foLayout.m_properties & 2L) != 0L?1:0));
         if (foProp.m_tabOrder != -1) {
            this.tabOrderForms.put(foProp.m_tabOrder, tmpForm);
         }

         // A class-101 object hosts a whole child screen. The owner loads the definition named in
         // the object's data into a new axView sized to the scaled rectangle.
         if (foProp.m_classType == 101) {
            axView view = new axView(this.owner, layout);
            // When the child definition cannot be loaded, the child view is released and any stale
            // entry with that name is dropped.
            fmProperties subFormDef = this.owner.loadForm(view, foProp.m_layout.m_data, -1);
            if (subFormDef == null) {
               view.release(true);
               if (this.subViews.containsKey(foProp.m_name)) {
                  this.subViews.remove(foProp.m_name);
               }
               continue;
            }

            // Offsets accumulate: a sub form placed at left 30 in a top form gives offset 30, and
            // a sub form at left 15 inside it gives 45. This keeps the nested scaling consistent
            // with the top form.
            subFormDef.m_leftOffset = formDef.m_leftOffset + foProp.m_layout.m_rect.left;
            subFormDef.m_topOffset = formDef.m_topOffset + foProp.m_layout.m_rect.top;
            view.loadForm(subFormDef);
            // The child's container goes into this root layout, next to the hosting object's own
            // view.
            this.rootLayout.addView(view.getContentView());
            view.parentIndex = this.nestLevel;
            this.script.bindObject(view.rootForm, foProp.m_name);
            this.subViews.put(foProp.m_name, view);
            // When bit 2 of the object's properties is clear, the child screen starts hidden.
            if ((foProp.m_layout.m_properties & 2L) == 0L) {
               view.rootForm.lu_setvisible(false);
            }
         } else {
            // Scripts reach ordinary objects by their definition name; for a sub form the name
            // refers to the child's root form instead.
            this.script.bindObject(tmpForm, foProp.m_name);
         }
      }

      // Stored under "default", so relayoutForm("default") can look up the loaded arrangement.
      formDef.m_formLayout.put("default", formLayout);
      this.loadTrInfo(formDef);
      this.bindRtsSymbols(formDef);
      // A controller class is optional. If its constructor is not found, loading ends without a
      // formInterface.
      if (formDef.m_formController != null && formDef.m_formController.length() != 0) {
         Constructor<?> cc = this.owner.owner.wizard.findCustomFormCtor(formDef.m_formController);
         if (cc == null) {
            return;
         }

         this.formInterface = new axFormInterface(this);
         this.formInterface.setListener();

         try {
            // The controller receives the context and the interface object. Failures are printed
            // and leave formInterface set without a working controller behind it.
            cc.newInstance(new Object[]{this.owner.owner.getContext(), this.formInterface.formInterface});
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   // each symbol entry reads "object[.item]|field,field,..."
   private void bindRtsSymbols(fmProperties formDef) {
      // Rebuilds bindings from scratch. With "code|price,volume" the object code is watched, and
      // objects price and volume are updated by their rts ids. With "grid.code|price" the item
      // code of grid is the key and price names another item of the same grid.
      this.bindings.clear();
      if (formDef.m_rtsSymbol == null) {
         return;
      }

      FormItemRef item = null;

      for(int i = 0; i < formDef.m_rtsSymbol.size(); ++i) {
         String symbolInfo = (String)formDef.m_rtsSymbol.get(i);
         // Entries without a '|' are ignored.
         int pos = symbolInfo.indexOf(124);
         if (pos != -1) {
            String symbol = symbolInfo.substring(0, pos);
            String fieldName = symbolInfo.substring(pos + 1);
            String objNames = symbol.trim();
            int pos2 = objNames.indexOf(46);
            String itemNames;
            AxisForm form;
            // Without a dot the whole object is the key; with a dot the part after it names an
            // item inside that object.
            if (pos2 == -1) {
               form = (AxisForm)this.forms.get(objNames);
               itemNames = "";
            } else {
               form = (AxisForm)this.forms.get(objNames.substring(0, pos2));
               itemNames = objNames.substring(pos2 + 1);
            }

            if (form != null) {
               byte isItem = 0;
               if (itemNames.length() > 0) {
                  isItem = 1;
                  // An unknown item name drops the whole entry.
                  int idx = form.getIndexbyName(itemNames);
                  if (idx < 0) {
                     continue;
                  }

                  item = new FormItemRef(form, idx);
               }

               // Maps an rts id to what should be updated: a column index (Integer) for item keys,
               // or an AxisForm or FormItemRef for object keys.
               SparseArray<Object> channelMap = new SparseArray();
               String[] fields = fieldName.split(",");

               for(int j = 0; j < fields.length; ++j) {
                  String member = fields[j].trim();
                  if (member.length() > 0) {
                     // For item keys, each field names another item of the same object and is
                     // stored as that item's column index.
                     if (isItem != 0) {
                        int idx = form.getIndexbyName(member);
                        if (idx >= 0) {
                           channelMap.put(form.getItemRtsName(idx), Integer.valueOf(idx));
                        }
                     } else {
                        // For object keys, a field may name another object, or "object.item" for
                        // one item of it.
                        pos2 = member.indexOf(46);
                        if (pos2 == -1) {
                           AxisForm subForm = (AxisForm)this.forms.get(member);
                           if (subForm != null) {
                              channelMap.put(subForm.getRtsName(), subForm);
                           }
                        } else {
                           AxisForm subForm = (AxisForm)this.forms.get(member.substring(0, pos2));
                           if (subForm != null) {
                              int idx = subForm.getIndexbyName(member.substring(pos2 + 1));
                              if (idx >= 0) {
                                 item = new FormItemRef(subForm, idx);
                                 channelMap.put(subForm.getItemRtsName(idx), item);
                              }
                           }
                        }
                     }
                  }
               }

               // An entry that resolves no field binds only class-104 objects, with a null value;
               // pushToForms then hands every push for them to pushObject.
               if (channelMap.size() <= 0) {
                  if (isItem != 0) {
                     item = null;
                  } else if (((fmProperties.foProperties)formDef.m_object.get(form.m_foIndex)).m_classType == 104) {
                     this.bindings.put(form, (Object)null);
                  }
               } else if (isItem != 0) {
                  this.bindings.put(item, channelMap);
               } else {
                  this.bindings.put(form, channelMap);
               }
            }
         }
      }

      // Option bit 4 is what pushToForms checks before it walks the bindings.
      if (this.bindings.size() > 0) {
         formDef.m_options |= 4L;
      }

   }

   /**
    * Copies the definition's transaction map into trCache. Entries start as raw mappings and are
    * replaced by layouts on first use.
    */
   private void loadTrInfo(fmProperties formDef) {
      this.trCache.clear();
      if (formDef.m_trInfo != null && formDef.m_trInfo.size() > 0) {
         Iterator iterator = formDef.m_trInfo.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.trCache.put((String)entry.getKey(), entry.getValue());
         }

      }
   }

   /**
    * Reads formDef, so it needs a loaded form.
    */
   public String getFormName() {
      return this.formDef.m_formName;
   }

   /**
    * Upper-cased transaction code, or null when the definition has none.
    */
   public String getTrCode() {
      return this.formDef.m_trCode == null ? null : this.formDef.m_trCode.toUpperCase();
   }

   /**
    * Posts the same start message that OnObject case 129 forwards, under the same top-level and
    * flag-bit conditions.
    */
   public void sendStart() {
      if (this.isTopLevel()) {
         axWorks root = this.owner.owner.getRoot();
         if (((root == null?this.owner.owner:root).flags & 2) != 0) {
            return;
         }

         Message msg = new Message();
         msg.what = 129;
         msg.obj = this.owner.owner;
         this.owner.owner.wizard.eventHandler.onEvent(msg);
      }

   }

   /**
    * Asks every object to clear itself; sub screens are not included.
    */
   public void clearForms() {
      Iterator<Map.Entry<String, AxisForm>> iterator = this.forms.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, AxisForm> entry = iterator.next();
         entry.getValue().clear();
      }

   }

   public boolean isTopLevel() {
      return this.nestLevel == 0;
   }

   /**
    * A top-level view is its own parent; otherwise the owner resolves parentIndex, and topLevel is
    * passed on to it.
    */
   public Object resolveParent(boolean topLevel) {
      return this.isTopLevel()?this:this.owner.getViewOrRoot(this.parentIndex, topLevel);
   }

   /**
    * A sub screen's name gives its root form, so scripts and callers see it as one object.
    */
   @Override
   public Object getObject(String name) {
      axView subView = (axView)this.subViews.get(name);
      return subView != null?subView.rootForm:this.forms.get(name);
   }

   /**
    * Dotted names walk down sub screens: "sub.field" looks up field inside the sub screen named
    * sub. Null is returned when any part is missing.
    */
   public Object getObjectByPath(String name) {
      int pos = name.indexOf(46);
      if (pos == -1) {
         return this.getObject(name);
      } else {
         axView subView = (axView)this.subViews.get(name.substring(0, pos));
         return subView == null?null:subView.getObjectByPath(name.substring(pos + 1));
      }
   }

   /**
    * Asking for the form already shown is a no-op returning true, unless bReload is set. Empty or
    * null names return false.
    */
   public boolean showForm(String formName, boolean bReload) {
      if (formName != null && formName.length() > 0) {
         return !bReload && this.formDef.m_formName.equalsIgnoreCase(formName)?true:this.owner.dispatchEvent(this.nestLevel, formName);
      } else {
         return false;
      }
   }

   /**
    * Resolves the target view from the TARGET constants, then lets the owner handle the send.
    * Global sends carry no view, and unknown targets do nothing.
    */
   public void sendToTarget(int target, String name, int mode) {
      axView targetView = null;
      switch(target) {
      case 0:
         targetView = this;
         break;
      case 1:
         targetView = (axView)this.owner.getViewOrRoot(this.parentIndex, true);
         break;
      case 2:
         this.owner.handleSend(true, (axView)null, name, mode);
         return;
      default:
         return;
      }

      this.owner.handleSend(false, targetView, name, mode);
   }

   /**
    * The next three getters load the layout if needed and fall back to 0, the code itself, or 0
    * when it cannot be found or loaded.
    */
   public int getTrKind(String trCode) {
      TrLayoutLoader.LayoutDefinition layoutDef = this.resolveTrInfo(trCode);
      return layoutDef == null?0:layoutDef.format;
   }

   public String getTrName(String trCode) {
      TrLayoutLoader.LayoutDefinition layoutDef = this.resolveTrInfo(trCode);
      return layoutDef == null?trCode:layoutDef.trCode;
   }

   public int getTrFlags(String trCode) {
      TrLayoutLoader.LayoutDefinition layoutDef = this.resolveTrInfo(trCode);
      return layoutDef == null?0:layoutDef.options;
   }

   // loads the layout on first use and caches it in place of the raw mapping
   private TrLayoutLoader.LayoutDefinition resolveTrInfo(String trCode) {
      // Missing codes give null. A code already resolved returns its cached layout.
      Object trData = this.trCache.get(trCode);
      if (trData == null) {
         return null;
      } else if (trData instanceof TrLayoutLoader.LayoutDefinition) {
         return (TrLayoutLoader.LayoutDefinition)trData;
      } else {
         fmProperties.trMap trMap = (fmProperties.trMap)trData;
         // Loads the layout file for the code from the wizard's base path. A load that throws or
         // returns null is not cached, so the next call tries again.
         TrLayoutLoader trFile = new TrLayoutLoader(this.owner.owner.getContext());

         TrLayoutLoader.LayoutDefinition layoutDef;
         try {
            layoutDef = trFile.loadLayout(this.owner.owner.wizard.basePath, trCode);
         } catch (Exception e) {
            return null;
         }

         if (layoutDef == null) {
            return null;
         } else {
            // Both field lists are tied to form objects through the raw mapping; format 2 also
            // drops fields that cannot be tied.
            this.bindTrItems(layoutDef.inputFields, trMap.m_inmap, layoutDef.format == 2);
            this.bindTrItems(layoutDef.outputFields, trMap.m_outmap, layoutDef.format == 2);
            // Replacing the raw mapping marks the code as resolved; receiveData unpacks only codes
            // in this state.
            this.trCache.put(trCode, layoutDef);
            return layoutDef;
         }
      }
   }

   /**
    * For each layout field, lookup gives "object" or "object.item". value becomes the AxisForm, or
    * a FormItemRef for an item, and each child of a grid field gets its column index from the key
    * "field.child". With removeItem set, the list is rebuilt from a copy and keeps only fields
    * with a mapping to an existing object.
    */
   private void bindTrItems(ArrayList<TrLayoutLoader.LayoutField> fields, HashMap<String, String> lookup, boolean removeItem) {
      String fieldInfo;
      int pos;
      String objName;
      int pos2;
      AxisForm obj;
      String items;
      TrLayoutLoader.LayoutField itField;
      if (removeItem) {
         ArrayList<TrLayoutLoader.LayoutField> tmpFields = (ArrayList)fields.clone();
         fields.clear();

         for(int i = 0; i < tmpFields.size(); ++i) {
            itField = (TrLayoutLoader.LayoutField)tmpFields.get(i);
            fieldInfo = (String)lookup.get(itField.name);
            if (fieldInfo != null && fieldInfo.length() > 0) {
               pos = fieldInfo.indexOf(46);
               if (pos == -1) {
                  obj = (AxisForm)this.forms.get(fieldInfo);
                  items = "";
               } else {
                  objName = fieldInfo.substring(0, pos);
                  obj = (AxisForm)this.forms.get(objName);
                  items = fieldInfo.substring(pos + 1);
               }

               // Fields with no mapping or an unknown object are left out of the rebuilt list.
               if (obj == null) {
                  continue;
               }

               itField.value = obj;
               // Grid fields resolve their children to column indexes; a field without children
               // but with an item name becomes a FormItemRef.
               if (itField.children != null) {
                  for(int j = 0; j < itField.children.size(); ++j) {
                     TrLayoutLoader.LayoutField subField = (TrLayoutLoader.LayoutField)itField.children.get(j);
                     String subName = (String)lookup.get(itField.name + '.' + subField.name);
                     if (subName != null && subName.length() > 0) {
                        pos2 = obj.getIndexbyName(subName);
                        if (pos2 != -1) {
                           subField.value = Integer.valueOf(pos2);
                        }
                     }
                  }
               } else if (items.length() > 0) {
                  pos = obj.getIndexbyName(items);
                  if (pos != -1) {
                     itField.value = new FormItemRef(obj, pos);
                  }
               }

               fields.add(itField);
            }
         }
      } else {
         // Without removeItem every field stays in place, and fields that cannot be resolved keep
         // their value unchanged.
         for(int i = 0; i < fields.size(); ++i) {
            itField = (TrLayoutLoader.LayoutField)fields.get(i);
            fieldInfo = (String)lookup.get(itField.name);
            if (fieldInfo != null && fieldInfo.length() > 0) {
               pos = fieldInfo.indexOf(46);
               if (pos == -1) {
                  obj = (AxisForm)this.forms.get(fieldInfo);
                  items = "";
               } else {
                  objName = fieldInfo.substring(0, pos);
                  obj = (AxisForm)this.forms.get(objName);
                  items = fieldInfo.substring(pos + 1);
               }

               if (obj != null) {
                  itField.value = obj;
                  if (itField.children != null) {
                     for(int j = 0; j < itField.children.size(); ++j) {
                        TrLayoutLoader.LayoutField subField = (TrLayoutLoader.LayoutField)itField.children.get(j);
                        String subName = (String)lookup.get(itField.name + '.' + subField.name);
                        if (subName != null && subName.length() > 0) {
                           pos2 = obj.getIndexbyName(subName);
                           if (pos2 != -1) {
                              subField.value = Integer.valueOf(pos2);
                           }
                        }
                     }
                  } else if (items.length() > 0) {
                     pos = obj.getIndexbyName(items);
                     if (pos != -1) {
                        itField.value = new FormItemRef(obj, pos);
                     }
                  }
               }
            }
         }
      }

   }

   // layout kinds: 2 text, 3 tab separated, 5 JSON, anything else fixed width
   public int packFormData(String trName, byte[] buffer, int offset) {
      // Returns the number of bytes written into buffer at offset, or 0 when the transaction
      // cannot be resolved.
      TrLayoutLoader.LayoutDefinition layoutDef = this.resolveTrInfo(trName);
      if (layoutDef == null) {
         return 0;
      } else {
         switch(layoutDef.format) {
         case 2:
            return this.packTextData(layoutDef, buffer, offset);
         case 3:
            return this.packTabData(layoutDef, buffer, offset);
         case 4:
         default:
            return this.packFixedData(layoutDef, buffer, offset);
         case 5:
            return this.packJsonData(layoutDef, buffer, offset);
         }
      }
   }

   /**
    * Builds one JSON object keyed by field name. Grid fields become arrays with one entry per
    * valid row, and each entry is that row's JSON text as a string. The object is wrapped as
    * {"JSONurl": url, "JSONdata": data}, written as bytes at offset, and the byte count is
    * returned.
    */
   private int packJsonData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int offset) {
      JSONObject jsonData = new JSONObject();
      JSONObject jsonLedger = new JSONObject();

      for(int i = 0; i < layoutDef.inputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.inputFields.get(i);
         AxisForm obj = (AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0) {
            // Children whose column was not resolved are left out of every row.
            JSONArray jsonArray = new JSONArray();
            int rows = obj.getValidRowCount();
            int childCount = tField.children.size();

            for(int j = 0; j < rows; ++j) {
               JSONObject jsonRow = new JSONObject();

               for(int k = 0; k < childCount; ++k) {
                  TrLayoutLoader.LayoutField childField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                  if (childField.value != null) {
                     int pos = ((Integer)childField.value).intValue();
                     String value = obj.getItemData(j, pos);
                     this.putJson(jsonRow, childField.name, value);
                  }
               }

               try {
                  jsonArray.put(j, jsonRow.toString());
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            this.putJson(jsonData, tField.name, jsonArray);
         } else {
            // Both branches ask the object to add its own value under the field name.
            fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj.m_foIndex);
            if (foProp.m_classType != 104) {
               obj.getJSONData(jsonData, tField.name);
            } else {
               obj.getJSONData(jsonData, tField.name);
            }
         }
      }

      // Option bit 32 lets the ledger rewrite the data through a method found by reflection. The
      // lookup happens once per wizard: the checked flag is set even when the method is missing,
      // so it is not searched again.
      if ((layoutDef.options & 32) != 0 && this.ledger != null) {
         Class lc;
         if (this.owner.owner.wizard.ledgerGetterChecked == 0) {
            lc = this.ledger.getClass();

            try {
               this.owner.owner.wizard.eventMethod = lc.getMethod("getJSONLedger", new Class[]{JSONObject.class, JSONObject.class});
            } catch (NoSuchMethodException e) {
               e.printStackTrace();
            }

            this.owner.owner.wizard.ledgerGetterChecked = 1;
         }

         if (this.owner.owner.wizard.eventMethod != null) {
            try {
               // When present, the ledger's result replaces the data object that is wrapped below.
               jsonData = (JSONObject)this.owner.owner.wizard.eventMethod.invoke(this.ledger, new Object[]{jsonLedger, jsonData});
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            }
         }
      }

      JSONObject jsonRequest = new JSONObject();
      this.putJson(jsonRequest, "JSONurl", layoutDef.wasUrl);
      this.putJson(jsonRequest, "JSONdata", jsonData);
      String msgOut = jsonRequest.toString();
      byte[] msgByte = axMisc.getBytes(msgOut);
      int len = msgByte.length;
      // No check against the buffer length is made here; the caller provides room for the whole
      // request.
      axMisc.copyMemory(buffer, offset, msgByte, 0, msgByte.length);
      return len;
   }

   /**
    * Puts a value and only prints a JSONException, so one bad value does not stop a pack.
    */
   void putJson(JSONObject jsonObj, String name, Object value) {
      try {
         jsonObj.put(name, value);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   /**
    * Writes the optional ledger header, then one record per field ending in CR. A plain input
    * field is its name, DEL (127) and the value, so fields code=A1 and qty=10 give "code DEL A1 CR
    * qty DEL 10 CR". The returned length includes the header.
    */
   private int packTextData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int offset) {
      int len;
      // The ledger header is written only with option bit 32 and a ledger; the offset moves past
      // it.
      if ((layoutDef.options & 32) == 0 || this.ledger == null) {
         len = 0;
      } else {
         len = this.ledger.getLedgerH(buffer, offset);
         offset += len;
      }

      StringBuilder msgData = new StringBuilder();

      for(int i = 0; i < layoutDef.inputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.inputFields.get(i);
         AxisForm obj = (AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0) {
            // A grid record is "$", the field name, DEL and the grid header, then one line per
            // resolved child: child name, DEL before each row value, and LF.
            StringBuilder gridString = new StringBuilder("$");
            gridString.append(tField.name);
            gridString.append('\u007f');
            gridString.append(obj.getGridHeader());
            int rows = obj.getValidRowCount();
            int childCount = tField.children.size();

            for(int j = 0; j < childCount; ++j) {
               TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(j);
               if (cField.value != null) {
                  int pos = ((Integer)cField.value).intValue();
                  gridString.append(cField.name);

                  for(int k = 0; k < rows; ++k) {
                     gridString.append('\u007f');
                     String value = obj.getItemData(k, pos);
                     gridString.append(value);
                  }

                  gridString.append('\n');
               }
            }

            msgData.append(gridString);
         } else {
            fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj.m_foIndex);
            // Class-104 objects write their data with no name prefix.
            if (foProp.m_classType != 104) {
               msgData.append(tField.name);
               msgData.append('\u007f');
            }

            msgData.append(obj.getData());
         }

         msgData.append('\r');
      }

      // Output fields tell the server what to return: grids list their header and child names,
      // class-104 objects send their data, and other objects send only the field name.
      for(int j = 0; j < layoutDef.outputFields.size(); ++j) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(j);
         AxisForm obj = tField.value instanceof FormItemRef?((FormItemRef)tField.value).form:(AxisForm)tField.value;
         if (obj != null) {
            if (tField.children != null && tField.children.size() > 0) {
               int childCount = tField.children.size();
               StringBuilder gridString = new StringBuilder("$");
               gridString.append(tField.name);
               gridString.append('\u007f');
               gridString.append(obj.getGridHeader());

               for(int k = 0; k < childCount; ++k) {
                  TrLayoutLoader.LayoutField childField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                  if (childField.value != null) {
                     gridString.append(childField.name);
                     gridString.append('\n');
                  }
               }

               msgData.append(gridString);
               msgData.append('\r');
            } else {
               fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj.m_foIndex);
               if (foProp.m_classType == 104) {
                  msgData.append(obj.getData());
               } else {
                  msgData.append(tField.name);
               }

               msgData.append('\r');
            }
         }
      }

      // Strings are converted with axMisc.getBytes and copied after any header, so the length
      // reflects bytes, not characters.
      byte[] msgByte = axMisc.getBytes(msgData.toString());
      len += msgByte.length;
      axMisc.copyMemory(buffer, offset, msgByte, 0, msgByte.length);
      return len;
   }

   /**
    * Tab format: each plain input is its data followed by TAB (empty when no object is bound).
    * Grids may add a header when bit 512 is set, an optional zero-padded row count, then
    * TAB-separated cells, LF after each row and CR after the grid.
    */
   private int packTabData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int offset) {
      // Records grids already written as input, so their header is not written again in the output
      // pass.
      HashMap<AxisForm, AxisForm> grids = new HashMap();
      int len;
      if ((layoutDef.options & 32) == 0 || this.ledger == null) {
         len = 0;
      } else {
         len = this.ledger.getLedgerH(buffer, offset);
         offset += len;
      }

      StringBuilder msgData = new StringBuilder();

      int i;
      for(i = 0; i < layoutDef.inputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.inputFields.get(i);
         AxisForm obj = (AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0) {
            if (obj != null) {
               grids.put(obj, obj);
               if ((obj.m_foLayout.m_subAttribute & 512L) != 0L) {
                  msgData.append(obj.getGridHeader());
               }

               int rows = obj.getValidRowCount();
               // A positive field length asks for a row count, zero-padded to that width: 7 rows
               // with length 4 give "0007".
               if (tField.length > 0) {
                  // row count, zero padded to the field length
                  String countString = String.format(String.format("%%0%dd", Integer.valueOf(tField.length)), Integer.valueOf(rows));
                  msgData.append(countString);
               }

               int childCount = tField.children.size();
               boolean hasData = false;

               for(int j = 0; j < rows; ++j) {
                  for(int k = 0; k < childCount; ++k) {
                     TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                     if (cField.value != null) {
                        int pos = ((Integer)cField.value).intValue();
                        msgData.append(obj.getItemData(j, pos));
                        msgData.append('\t');
                        hasData = true;
                     }
                  }

                  if (hasData) {
                     msgData.append('\n');
                  }
               }

               if (hasData) {
                  msgData.append('\r');
               }
            }
         } else {
            if (obj != null) {
               msgData.append(obj.getData());
            }

            msgData.append('\t');
         }
      }

      // The output pass writes only grid headers, for bit-512 grids that were not already input.
      for(i = 0; i < layoutDef.outputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
         AxisForm obj = tField.value instanceof FormItemRef?((FormItemRef)tField.value).form:(AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0 && obj != null && !grids.containsKey(obj) && (obj.m_foLayout.m_subAttribute & 512L) != 0L) {
            msgData.append(obj.getGridHeader());
         }
      }

      byte[] msgByte = axMisc.getBytes(msgData.toString());
      len += msgByte.length;
      axMisc.copyMemory(buffer, offset, msgByte, 0, msgByte.length);
      return len;
   }

   /**
    * Fixed-width format: each field takes exactly its length in bytes, padded with spaces, except
    * that length -1 writes the object's data with no padding. Returns the bytes written, ledger
    * header included.
    */
   private int packFixedData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int offset) {
      HashMap<AxisForm, AxisForm> grids = new HashMap();
      grids.clear();
      int initOffset = offset;
      if ((layoutDef.options & 32) != 0 && this.ledger != null) {
         offset += this.ledger.getLedgerH(buffer, offset);
      }

      int i;
      for(i = 0; i < layoutDef.inputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.inputFields.get(i);
         AxisForm obj = (AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0) {
            if (obj != null) {
               grids.put(obj, obj);
               // Grids with bit 512 write their header at its own length before the row count.
               if ((obj.m_foLayout.m_subAttribute & 512L) != 0L) {
                  String gridHeader = obj.getGridHeader();
                  writePadded(gridHeader, gridHeader.length(), buffer, offset);
                  offset += gridHeader.length();
               }

               int rows = obj.getValidRowCount();
               if (tField.length > 0) {
                  // Unlike the tab format, the count is left-aligned and space-padded: 7 rows in a
                  // field of length 4 give "7" and three spaces.
                  String strRow = String.format("%d", new Object[]{Integer.valueOf(rows)});
                  writePadded(strRow, tField.length, buffer, offset);
                  offset += tField.length;
               }

               int childCount = tField.children.size();

               for(int j = 0; j < rows; ++j) {
                  for(int k = 0; k < childCount; ++k) {
                     TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                     if (cField.value != null) {
                        String value = obj.getItemData(j, ((Integer)cField.value).intValue(), cField.length);
                        writePadded(value, cField.length, buffer, offset);
                        offset += cField.length;
                     }
                  }
               }
            }
         } else if (obj == null) {
            // An unbound plain field still takes its width, as spaces, so later fields keep their
            // positions.
            writePadded((String)null, tField.length, buffer, offset);
            offset += tField.length;
         } else {
            int len;
            if (tField.length == -1) {
               len = writeString(obj.getData(), buffer, offset);
               offset += len;
            } else {
               writePadded(obj.getData(tField.length), tField.length, buffer, offset);
               offset += tField.length;
            }
         }
      }

      // Same output-pass rule as packTabData: headers only for bit-512 grids not already written.
      for(i = 0; i < layoutDef.outputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
         AxisForm obj = tField.value instanceof FormItemRef?((FormItemRef)tField.value).form:(AxisForm)tField.value;
         if (tField.children != null && tField.children.size() > 0 && obj != null && !grids.containsKey(obj) && (obj.m_foLayout.m_subAttribute & 512L) != 0L) {
            String gridHeader = obj.getGridHeader();
            writePadded(gridHeader, gridHeader.length(), buffer, offset);
            offset += gridHeader.length();
         }
      }

      return offset - initOffset;
   }

   /**
    * Marks the send in progress and fires name event 1 as handler("trName", mode).
    * fireEventWithInt returns true in both branches, so the result depends on whether
    * rootForm.m_onSend is still set afterwards. Only then is sending cleared.
    */
   public boolean sendData(String trName, int mode) {
      this.sending = true;
      this.rootForm.m_onSend = true;
      // An empty name falls back to the form's upper-cased transaction code, or "" when there is
      // none.
      if (trName == null || trName.length() <= 0) {
         trName = this.getTrCode();
         if (trName == null) {
            trName = "";
         }
      }

      if (this.fireEventWithInt(1, trName, mode) && this.rootForm.m_onSend) {
         this.sending = false;
         return true;
      }

      return false;
   }

   /**
    * errorCode doubles as the request slot: a name reserved by allocateSlot takes priority over
    * trName and frees the slot. Returns that reserved name, which is null when no slot matched
    * even if unpacking ran, or null when the layout is not resolved.
    */
   public String receiveData(String trName, byte[] buffer, int recvLen, int errorCode) {
      String inName = (String)this.pendingNames.get(errorCode);
      Object trData;
      if (inName == null) {
         trData = this.trCache.get(trName);
      } else {
         trData = this.trCache.get(inName);
         this.pendingNames.delete(errorCode);
      }

      // A cache entry that is still a raw mapping is not unpacked; only layouts resolved by an
      // earlier pack or getter qualify.
      if (trData != null && trData instanceof TrLayoutLoader.LayoutDefinition) {
         TrLayoutLoader.LayoutDefinition layoutDef = (TrLayoutLoader.LayoutDefinition)trData;
         switch(layoutDef.format) {
         case 2:
            this.unpackTextData(layoutDef, buffer, recvLen);
            break;
         case 3:
            this.unpackTabData(layoutDef, buffer, recvLen);
            break;
         case 4:
         default:
            this.unpackFixedData(layoutDef, buffer, recvLen);
            break;
         case 5:
            this.unpackJsonData(layoutDef, buffer, recvLen);
         }

         // After new data arrives, grid objects run setDomino and objects with a domino link copy
         // their linked object's text colour.
         this.updateDominoColors(true);
         return inName;
      } else {
         return null;
      }
   }

   /**
    * Parses the reply as one JSON object, optionally produced by the ledger, and spreads it over
    * the output fields: grid fields read an array of row objects, and other fields let the object
    * read its own key.
    */
   private void unpackJsonData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int recvLen) {
      JSONObject jsonData = null;
      if ((layoutDef.options & 32) != 0 && this.ledger != null) {
         Class lc;
         String strLedger;
         // As in packJsonData, the setter is looked up once per wizard and the flag is set even
         // when it is missing.
         if (this.owner.owner.wizard.ledgerSetterChecked == 0) {
            lc = this.ledger.getClass();

            try {
               this.owner.owner.wizard.resultMethod = lc.getMethod("setJSONLedger", new Class[]{String.class});
            } catch (NoSuchMethodException e) {
               e.printStackTrace();
            }

            this.owner.owner.wizard.ledgerSetterChecked = 1;
         }

         // An empty reply with a ledger setter ends here.
         if (this.owner.owner.wizard.resultMethod != null) {
            if (recvLen == 0) {
               return;
            }

            strLedger = axMisc.getString(buffer, 0, recvLen);

            try {
               jsonData = (JSONObject)this.owner.owner.wizard.resultMethod.invoke(this.ledger, new Object[]{strLedger});
               // A null ledger result zeroes recvLen, so nothing further is parsed. If the call
               // throws, jsonData stays null and the raw buffer is parsed below instead.
               if (jsonData == null) {
                  recvLen = 0;
               }
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            } catch (InvocationTargetException e) {
               e.printStackTrace();
            }
         }
      }

      // Unparseable text is printed and the reply is ignored.
      if (recvLen != 0 || jsonData != null) {
         if (jsonData == null) {
            String msgData = axMisc.getString(buffer, 0, recvLen);

            try {
               jsonData = new JSONObject(msgData);
            } catch (JSONException e) {
               e.printStackTrace();
               return;
            }
         }

         for(int i = 0; i < layoutDef.outputFields.size(); ++i) {
            TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
            int pos = -1;
            AxisForm obj;
            // An item reference supplies the item index for setJSONData; plain objects pass -1.
            if (tField.value instanceof FormItemRef) {
               FormItemRef ref = (FormItemRef)tField.value;
               obj = ref.form;
               pos = ref.index;
            } else {
               obj = (AxisForm)tField.value;
            }

            if (obj != null) {
               if (tField.children != null && tField.children.size() > 0) {
                  JSONArray grid = null;

                  try {
                     // A missing array key throws, and the field is skipped.
                     grid = jsonData.getJSONArray(tField.name);
                     if (grid == null) {
                        continue;
                     }
                  } catch (JSONException e) {
                     e.printStackTrace();
                     continue;
                  }

                  StringBuilder gridString = new StringBuilder();
                  int rows = grid.length();
                  int cols = obj.getColCount();
                  int childCount = tField.children.size();
                  SparseArray<String> columns = null;

                  for(int j = 0; j < rows; ++j) {
                     JSONObject jResponse = null;

                     try {
                        jResponse = grid.getJSONObject(j);
                     } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                     }

                     // The column map is built on the first row and reused for every row: column
                     // index to child name, for resolved children only.
                     if (columns == null) {
                        columns = new SparseArray();

                        for(int k = 0; k < childCount; ++k) {
                           TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                           if (cField.value != null) {
                              columns.put((Integer)cField.value, cField.name);
                           }
                        }
                     }

                     // Each row writes one cell per grid column, each followed by TAB, with
                     // unmapped columns left empty. With 3 columns, 0 mapped to code and 2 to
                     // price, {"code":"A1","price":5} gives "A1", TAB, TAB, "5", TAB, LF.
                     for(int k = 0; k < cols; ++k) {
                        String colName = (String)columns.get(k);
                        if (colName != null) {
                           Object value = this.getJsonValue(jResponse, colName);
                           if (value != null) {
                              gridString.append(value);
                           }
                        }

                        gridString.append('\t');
                     }

                     gridString.append('\n');
                  }

                  if (gridString.length() > 0) {
                     obj.setAllData(gridString.toString());
                  } else {
                     obj.setAllData((String)null);
                  }
               } else {
                  // Non-grid fields let the object pull its value from the reply by field name,
                  // for the item index when one is bound.
                  obj.setJSONData(jsonData, tField.name, pos);
               }
            }
         }

      }
   }

   /**
    * A missing key prints the exception and gives null, which leaves that cell empty.
    */
   private Object getJsonValue(JSONObject jsonData, String name) {
      try {
         return jsonData.get(name);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Text replies are consumed field by field from one string. A grid takes its header length in
    * bytes, then everything up to the next CR; a plain field takes everything up to the next CR,
    * or the rest when its length is -1. It stops when the text runs out.
    */
   private void unpackTextData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int recvLen) {
      int len;
      if ((layoutDef.options & 32) == 0 || this.ledger == null) {
         len = 0;
      } else {
         // setLedgerH returns the header bytes consumed; the text starts after them and recvLen
         // shrinks by the same amount.
         len = this.ledger.setLedgerH(buffer, 0, recvLen);
         recvLen -= len;
      }

      if (recvLen <= 0) {
         return;
      }

      int col = 0;
      String strOut = axMisc.getString(buffer, len, recvLen);

      for(int i = 0; i < layoutDef.outputFields.size(); ++i) {
         if (strOut.length() <= 0) {
            return;
         }

         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
         int itemIndex = -1;
         AxisForm obj;
         if (tField.value instanceof FormItemRef) {
            FormItemRef ref = (FormItemRef)tField.value;
            obj = ref.form;
            itemIndex = ref.index;
         } else {
            obj = (AxisForm)tField.value;
         }

         if (tField.children != null && tField.children.size() > 0) {
            // The header length is measured in bytes, so the remaining text is converted to bytes
            // before it is split. A header longer than the data ends unpacking.
            int headerLen = obj.getGridHeaderLength();
            byte[] bytes = axMisc.getBytes(strOut);
            if (headerLen > bytes.length) {
               return;
            }

            obj.setGridHeader(axMisc.getString(bytes, 0, headerLen));
            String gridData = axMisc.getString(bytes, headerLen, bytes.length - headerLen);
            int pos = gridData.indexOf('\r');
            if (pos == -1) {
               strOut = "";
            } else {
               strOut = gridData.substring(pos + 1);
               gridData = gridData.substring(0, pos);
            }

            StringBuilder gridString = new StringBuilder();
            SparseArray<String> columns = new SparseArray();
            // Rows split on LF and cells on TAB. Cells are given in order to the resolved
            // children: with children price (column 2) and qty (column 0), the row "5 TAB 3" puts
            // 3 in column 0 and 5 in column 2.
            String[] rows = gridData.split(String.valueOf('\n'));
            int cols = obj.getColCount();

            for(int j = 0; j < rows.length; ++j) {
               String[] fields = rows[j].split(String.valueOf('\t'));

               // Children are filled until the row runs out of cells, so short rows leave later
               // columns empty.
               for(int k = 0; k < tField.children.size() && col < fields.length; ++k) {
                  TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                  if (cField.value != null) {
                     columns.put((Integer)cField.value, fields[col]);
                     ++col;
                  }
               }

               for(int k = 0; k < cols; ++k) {
                  if (columns.get(k) != null) {
                     gridString.append((String)columns.get(k));
                  }

                  gridString.append('\t');
               }

               columns.clear();
               gridString.append('\n');
               col = 0;
            }

            if (gridString.length() > 0) {
               obj.setAllData(gridString.toString());
            } else {
               obj.setAllData((String)null);
            }
         } else {
            int pos2;
            // Length -1 takes the rest of the text as this field's value.
            if (tField.length == -1) {
               pos2 = -1;
            } else {
               pos2 = strOut.indexOf('\r');
            }

            String rest;
            if (pos2 == -1) {
               rest = "";
            } else {
               rest = strOut.substring(pos2 + 1);
               strOut = strOut.substring(0, pos2);
            }

            // An item reference writes into that item; otherwise the object's own data is
            // replaced.
            if (itemIndex != -1) {
               obj.setItemData(strOut, itemIndex, 0, true);
            } else {
               obj.setData(strOut, true);
            }

            strOut = rest;
         }

         col = 0;
      }

   }

   private void unpackFixedData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int recvLen) {
      // the ledger header counts towards recvLen; fields start right after it
      int offset;
      if ((layoutDef.options & 32) == 0 || this.ledger == null) {
         offset = 0;
      } else {
         offset = this.ledger.setLedgerH(buffer, 0, recvLen);
      }

      if (recvLen <= 0) {
         return;
      }

      // Every zero byte in the whole buffer becomes a space before slicing, so padding read as
      // text is blank rather than NUL.
      for(int i = 0; i < buffer.length; ++i) {
         if (buffer[i] == 0) {
            buffer[i] = 32;
         }
      }

      for(int i = 0; i < layoutDef.outputFields.size(); ++i) {
         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
         int pos = -1;
         AxisForm obj = null;
         if (tField.value != null) {
            if (tField.value instanceof FormItemRef) {
               FormItemRef ref = (FormItemRef)tField.value;
               obj = ref.form;
               pos = ref.index;
            } else {
               obj = (AxisForm)tField.value;
            }
         }

         // A grid field that is bound to no object is still skipped over so that later fields line
         // up.
         if (tField.children != null && tField.children.size() > 0) {
            if (obj == null) {
               // Reads the row count and skips rows times the sum of the child widths. The sum is
               // computed as a long, and a negative total or one past recvLen ends unpacking. For
               // example, offset 10, widths 6 and 8 and 3 rows give 10 + 18 + 24 = 52.
               if (tField.length > 0) {
                  if (tField.length + offset > recvLen) {
                     return;
                  }

                  String strRow = axMisc.getString(buffer, offset, tField.length).trim();
                  offset += tField.length;
                  if (strRow.length() > 0) {
                     int rows = parseRowCount(strRow);
                     if (rows < 0) {
                        return;
                     }

                     long next = offset;

                     for(int j = 0; j < tField.children.size(); ++j) {
                        next += (long)((TrLayoutLoader.LayoutField)tField.children.get(j)).length * rows;
                     }

                     if (next > recvLen || next < 0L) {
                        return;
                     }

                     offset = (int)next;
                  }
               } else if (tField.length == -1) {
                  offset = recvLen;
               }
            } else {
               int rows;
               // Bit-512 grids start with a header of the object's own header length.
               if ((obj.m_foLayout.m_subAttribute & 512L) != 0L) {
                  int headerLen = obj.getGridHeaderLength();
                  int newOffset = offset + headerLen;
                  if (newOffset > recvLen) {
                     return;
                  }

                  obj.setGridHeader(axMisc.getString(buffer, offset, headerLen));
                  offset = newOffset;
               }

               if (tField.length > 0) {
                  if (tField.length + offset > recvLen) {
                     return;
                  }

                  String strRow = axMisc.getString(buffer, offset, tField.length).trim();
                  offset += tField.length;
                  if (strRow.length() > 0) {
                     rows = parseRowCount(strRow);
                     if (rows < 0) {
                        return;
                     }
                  } else {
                     rows = 0;
                  }
               } else {
                  // Without a count field the grid reads as many rows as the object currently has.
                  rows = obj.getRowCount();
               }

               if (rows > 0) {
                  StringBuilder gridString = new StringBuilder();
                  SparseArray<String> columns = new SparseArray();
                  int cols = obj.getColCount();

                  for(int j = 0; j < rows; ++j) {
                     for(int k = 0; k < tField.children.size(); ++k) {
                        TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                        // When a cell would run past the reply, rows already completed are stored
                        // (only if at least one cell was read) and unpacking ends. The partial row
                        // is dropped.
                        if (cField.length + offset > recvLen) {
                           if (j > 0 || k > 0) {
                              if (gridString.length() > 0) {
                                 obj.setAllData(gridString.toString());
                              } else {
                                 obj.setAllData((String)null);
                              }
                           }

                           return;
                        }

                        // Children without a resolved column are skipped by width.
                        if (cField.value == null) {
                           offset += cField.length;
                        } else {
                           String value = axMisc.getString(buffer, offset, cField.length);
                           offset += cField.length;
                           columns.put((Integer)cField.value, value);
                        }
                     }

                     for(int k = 0; k < cols; ++k) {
                        String colName = (String)columns.get(k);
                        if (colName != null) {
                           gridString.append(colName);
                        }

                        gridString.append('\t');
                     }

                     columns.clear();
                     gridString.append('\n');
                  }

                  if (gridString.length() > 0) {
                     obj.setAllData(gridString.toString());
                  } else {
                     obj.setAllData((String)null);
                  }
               }
            }
         } else {
            String strOut;
            if (tField.length + offset > recvLen) {
               return;
            }

            // Length -1 takes all bytes left in the reply, and an empty remainder ends unpacking.
            if (tField.length == -1) {
               int len = recvLen - offset;
               if (len <= 0) {
                  return;
               }

               strOut = axMisc.getString(buffer, offset, len);
               offset = recvLen;
            } else {
               strOut = axMisc.getString(buffer, offset, tField.length);
               offset += tField.length;
            }

            // Plain fields with no bound object still consume their bytes.
            if (obj != null) {
               if (pos != -1) {
                  obj.setItemData(strOut, pos, 0, true);
               } else {
                  obj.setData(strOut, true);
               }
            }
         }
      }

   }

   // returns -1 when the row count is not a non-negative number
   private static int parseRowCount(String strRow) {
      // For example, "12" gives 12, while "-3" and "1a" both give -1, which makes the fixed-width
      // reader stop.
      try {
         int rows = Integer.parseInt(strRow);
         return rows < 0 ? -1 : rows;
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /**
    * Tab replies: a plain field takes text up to the next TAB, or the rest when its length is -1.
    * A grid first skips tField.length characters, reads the header if bit 512 is set, and then
    * reads rows up to the next CR.
    */
   private void unpackTabData(TrLayoutLoader.LayoutDefinition layoutDef, byte[] buffer, int recvLen) {
      int len;
      if ((layoutDef.options & 32) == 0 || this.ledger == null) {
         len = 0;
      } else {
         len = this.ledger.setLedgerH(buffer, 0, recvLen);
         recvLen -= len;
      }

      if (recvLen <= 0) {
         return;
      }

      String strOut = axMisc.getString(buffer, len, recvLen);

      for(int i = 0; i < layoutDef.outputFields.size(); ++i) {
         if (strOut.length() <= 0) {
            return;
         }

         TrLayoutLoader.LayoutField tField = (TrLayoutLoader.LayoutField)layoutDef.outputFields.get(i);
         int itemIndex = -1;
         AxisForm obj = null;
         if (tField.value instanceof FormItemRef) {
            FormItemRef ref = (FormItemRef)tField.value;
            obj = ref.form;
            itemIndex = ref.index;
         } else {
            obj = (AxisForm)tField.value;
         }

         if (tField.children != null && tField.children.size() > 0) {
            // The first tField.length characters, the row count in the packed form, are skipped
            // rather than parsed.
            String gridData = strOut.substring(tField.length);
            if (obj != null && (obj.m_foLayout.m_subAttribute & 512L) != 0L) {
               int headerLen = obj.getGridHeaderLength();
               if (headerLen > gridData.length()) {
                  return;
               }

               obj.setGridHeader(gridData.substring(0, headerLen));
               gridData = gridData.substring(headerLen);
            }

            int pos = gridData.indexOf('\r');
            if (pos == -1) {
               strOut = "";
            } else {
               strOut = gridData.substring(pos + 1);
               gridData = gridData.substring(0, pos);
            }

            if (obj != null) {
               StringBuilder gridString = new StringBuilder();
               SparseArray<String> columns = new SparseArray();
               String[] rows = gridData.split("\n");
               int cols = obj.getColCount();

               for(int j = 0; j < rows.length; ++j) {
                  // The -1 limit keeps trailing empty cells, so "A1 TAB TAB" still yields three
                  // cells and the children keep their positions.
                  String[] fields = rows[j].split("\t", -1);
                  int idx = 0;

                  for(int k = 0; k < tField.children.size(); ++k) {
                     TrLayoutLoader.LayoutField cField = (TrLayoutLoader.LayoutField)tField.children.get(k);
                     if (cField.value != null) {
                        // Cells are given in order to resolved children, as in the text reader.
                        columns.put((Integer)cField.value, fields[idx]);
                        ++idx;
                     }
                  }

                  for(int k = 0; k < cols; ++k) {
                     if (columns.get(k) != null) {
                        gridString.append((String)columns.get(k));
                     }

                     gridString.append('\t');
                  }

                  columns.clear();
                  gridString.append('\n');
               }

               if (gridString.length() > 0) {
                  obj.setAllData(gridString.toString());
               } else {
                  obj.setAllData((String)null);
               }
            }
         } else {
            int pos2;
            if (tField.length == -1) {
               pos2 = -1;
            } else {
               // Values end at TAB here, unlike the text reader, where they end at CR.
               pos2 = strOut.indexOf('\t');
            }

            String rest;
            if (pos2 == -1) {
               rest = "";
            } else {
               rest = strOut.substring(pos2 + 1);
               strOut = strOut.substring(0, pos2);
            }

            if (obj != null) {
               if (itemIndex != -1) {
                  obj.setItemData(strOut, itemIndex, 0, true);
               } else {
                  obj.setData(strOut, true);
               }
            }

            strOut = rest;
         }
      }

   }

   // writes data into a fixed width field, padding the rest with spaces
   private static void writePadded(String data, int length, byte[] buffer, int offset) {
      // Longer data is cut to the field: "ABCDEF" in a field of length 4 writes "ABCD". Null or
      // empty data fills the field with spaces.
      if (data != null && data.length() > 0) {
         byte[] tmp = axMisc.getBytes(data);
         int copyLen = Math.min(length, tmp.length);
         int padLen = length - copyLen;
         padLen = Math.max(padLen, 0);
         axMisc.copyMemory(buffer, offset, tmp, 0, copyLen);
         if (padLen > 0) {
            axMisc.fillMemory(buffer, offset + copyLen, padLen, (byte)32);
         }

      } else {
         axMisc.fillMemory(buffer, offset, length, (byte)32);
      }
   }

   /**
    * Writes the data's bytes without padding and returns their count; nothing is written for null
    * or empty data.
    */
   private static int writeString(String data, byte[] buffer, int offset) {
      int len = 0;
      if (data != null && data.length() > 0) {
         byte[] tmp = axMisc.getBytes(data);
         len = tmp.length;
         axMisc.copyMemory(buffer, offset, tmp, 0, len);
      }

      return len;
   }

   /**
    * Shows text in an object named "guide" or "GUIDE". If this screen has neither, the request
    * goes up to the parent view. A color of -1 keeps the current text colour.
    */
   public boolean setGuideText(String data, long color) {
      AxisForm obj = (AxisForm)this.forms.get("guide");
      if (obj == null) {
         obj = (AxisForm)this.forms.get("GUIDE");
      }

      if (obj == null && !this.isTopLevel()) {
         axView view = (axView)this.owner.getViewOrRoot(this.parentIndex, true);
         return view.setGuideText(data, color);
      } else {
         if (obj != null) {
            if (color != -1L) {
               obj.setTextColor(color);
            }

            obj.setData(data, true);
         }

         return false;
      }
   }

   /**
    * Applies one real-time push to the bound objects; this happens only when bindRtsSymbols set
    * option bit 4. The controller interface, when present, is told about every push whether or not
    * any binding matched.
    */
   public void pushToForms(String symbol, ArrayList<AxisPush> mmList, AxisPush mmData) {
      if (this.formDef != null && (this.formDef.m_options & 4L) != 0L) {
         for (Map.Entry<Object, Object> binding : this.bindings.entrySet()) {
            Object obj = binding.getKey();
            String sym;
            if (obj instanceof FormItemRef) {
               FormItemRef ref = (FormItemRef)obj;
               AxisForm obj2 = ref.form;
               fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj2.m_foIndex);
               // On a grid (class 5 or 15), the key item is a column: the first row whose trimmed
               // cell equals the symbol receives each bound value at its mapped column.
               if (foProp.m_classType == 5 || foProp.m_classType == 15) {
                  int rows = obj2.getValidRowCount();
                  int rowNum = -1;

                  for(int i = 0; i < rows; ++i) {
                     String rowSym = obj2.getItemData(i, ref.index);
                     if (rowSym != null && symbol.equals(rowSym.trim())) {
                        rowNum = i;
                        break;
                     }
                  }

                  if (rowNum != -1) {
                     SparseArray<Object> values = (SparseArray)binding.getValue();

                     for(int i = 0; i < values.size(); ++i) {
                        String value = mmData.getData(values.keyAt(i));
                        if (value != null) {
                           obj2.pushItemData(value, rowNum, ((Integer)values.valueAt(i)).intValue());
                        }
                     }
                  }
                  continue;
               }

               // For other item keys, the item's first value is compared to the symbol.
               sym = obj2.getItemData(ref.index, 0);
            } else {
               AxisForm obj2 = (AxisForm)obj;
               fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj2.m_foIndex);
               // Class-104 objects bound with no fields receive every push unfiltered.
               if (foProp.m_classType == 104 && binding.getValue() == null) {
                  obj2.pushObject(symbol, mmList, mmData);
                  continue;
               }

               sym = obj2.getData();
            }

            // Only bindings whose watched value matches the pushed symbol, after trimming, are
            // updated.
            if (symbol.equals(sym.trim())) {
               SparseArray<Object> values = (SparseArray)binding.getValue();

               for(int i = 0; i < values.size(); ++i) {
                  Object val = values.valueAt(i);
                  if (val instanceof FormItemRef) {
                     FormItemRef ref = (FormItemRef)val;
                     AxisForm obj2 = ref.form;
                     fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj2.m_foIndex);
                     String value;
                     // Item targets are updated only when their object is class 6; other item
                     // targets are skipped.
                     if (foProp.m_classType == 6) {
                        value = mmData.getData(values.keyAt(i));
                        if (value != null) {
                           obj2.pushItemData(value, ref.index, 0);
                        }
                     }
                  } else {
                     AxisForm obj2 = (AxisForm)val;
                     fmProperties.foProperties foProp = (fmProperties.foProperties)this.formDef.m_object.get(obj2.m_foIndex);
                     String value;
                     // Grid targets take the whole push list as new rows, class-104 targets take
                     // the push itself, and any other object takes the value for its rts id.
                     if (foProp.m_classType != 5 && foProp.m_classType != 15) {
                        if (foProp.m_classType == 104) {
                           obj2.pushObject(symbol, mmList, mmData);
                        } else {
                           value = mmData.getData(values.keyAt(i));
                           if (value != null) {
                              obj2.pushData(value);
                           }
                        }
                     } else if (mmList != null && mmList.size() > 0) {
                        this.filterAndInsertRows(obj2, mmList);
                     }
                  }
               }
            }
         }

         if (this.formInterface != null) {
            this.formInterface.onPush(symbol, mmList, mmData);
         }
      } else {
         if (this.formInterface != null) {
            this.formInterface.onPush(symbol, mmList, mmData);
         }

      }
   }

   /**
    * Turns each push row into a TAB-separated line across the grid's columns, taking each value by
    * the column's rts id. Rows with no value at all are dropped, as are rows rejected by the
    * grid's filter. Survivors are inserted in one call.
    */
   private void filterAndInsertRows(AxisForm obj, ArrayList<AxisPush> mmList) {
      int cols = obj.getColCount();
      boolean bFilter = obj.filterSymbol != null;
      StringBuilder rowString = new StringBuilder();
      boolean bInsert = false;

      for(int j = 0; j < mmList.size(); ++j) {
         StringBuilder colString = new StringBuilder();
         AxisPush mmRow = (AxisPush)mmList.get(j);
         boolean bSkip = true;
         boolean bRejected = false;

         int sym;
         String value;
         for(int i = 0; i < cols; ++i) {
            sym = obj.getItemRtsName(i);
            if (sym >= 0) {
               value = mmRow.getData(sym);
               if (value != null) {
                  if (bFilter) {
                     // The filter applies to the column whose rts id equals filterSymbol, read as
                     // an integer.
                     if (Integer.parseInt(obj.filterSymbol) == sym) {
                        // Every '-' is removed before the numeric comparison, so "-5" is compared
                        // as 5.
                        String s = value.replaceAll("-", "");
                        // Operators: 1 keeps equal values, 2 keeps unequal ones, 3 keeps greater,
                        // 4 greater or equal, 5 less, and 6 less or equal. With operator 3 and
                        // filter value 100, a value of 99 is rejected.
                        switch(obj.filterOperator) {
                        case 1:
                           if (Double.parseDouble(s) != Double.parseDouble(obj.filterValue)) {
                              bRejected = true;
                           }
                           break;
                        case 2:
                           if (Double.parseDouble(s) == Double.parseDouble(obj.filterValue)) {
                              bRejected = true;
                           }
                           break;
                        case 3:
                           if (!(Double.parseDouble(s) > Double.parseDouble(obj.filterValue))) {
                              bRejected = true;
                           }
                           break;
                        case 4:
                           if (!(Double.parseDouble(s) >= Double.parseDouble(obj.filterValue))) {
                              bRejected = true;
                           }
                           break;
                        case 5:
                           if (!(Double.parseDouble(s) < Double.parseDouble(obj.filterValue))) {
                              bRejected = true;
                           }
                           break;
                        case 6:
                           if (!(Double.parseDouble(s) <= Double.parseDouble(obj.filterValue))) {
                              bRejected = true;
                           }
                           break;
                        default:
                           break;
                        }
                     }
                  }

                  colString.append(value);
                  bSkip = false;
               }
            }

            colString.append('\t');
         }

         if (!bSkip && !bRejected) {
            rowString.append(colString);
            rowString.append('\n');
            bInsert = true;
         }
      }

      if (bInsert) {
         // With bit 16 set, new rows go in at the top (index 0); otherwise they are appended (-1).
         if ((obj.m_foLayout.m_subAttribute & 16L) != 0L) {
            obj.insert(0, rowString.toString());
         } else {
            obj.insert(-1, rowString.toString());
         }
      }

   }

   /**
    * Grid-like objects (classes 5, 6 and 15) refresh through setDomino when pass1 is set. Other
    * objects with attribute bit 256 copy the text colour of the object named in m_domino.
    */
   private void updateDominoColors(boolean pass1) {
      for (Map.Entry<String, AxisForm> entry : this.forms.entrySet()) {
         AxisForm obj = entry.getValue();
         int classType = ((fmProperties.foProperties)this.formDef.m_object.get(obj.m_foIndex)).m_classType;
         if (classType == 5 || classType == 6 || classType == 15) {
            if (pass1) {
               obj.setDomino();
            }
            continue;
         }

         if ((obj.m_foLayout.m_attribute & 256L) != 0L && obj.m_foLayout.m_domino != null && obj.m_foLayout.m_domino.length() > 0) {
            AxisForm domino = (AxisForm)this.forms.get(obj.m_foLayout.m_domino);
            if (domino != null) {
               obj.setTextColor(domino.getTextColor());
            }
         }
      }
   }

   /**
    * Hands the notice to each class-104 object that exists, then to the controller interface.
    */
   public void notifyNotice(String notice) {
      for(int i = 0; i < this.formDef.m_object.size(); ++i) {
         fmProperties.foProperties foLayout = (fmProperties.foProperties)this.formDef.m_object.get(i);
         if (foLayout.m_classType == 104) {
            AxisForm notusingform = (AxisForm)this.forms.get(foLayout.m_name);
            if (notusingform != null) {
               notusingform.pushData(notice);
            }
         }
      }

      if (this.formInterface != null) {
         this.formInterface.onNotice(notice);
      }

   }

   /**
    * Fires name event 0 only once per loaded form, tracked by bit 1 of initState.
    */
   public void ensureStarted() {
      if ((this.initState & 1) == 0) {
         this.fireNameEvent(0);
      }

      this.initState |= 1;
   }

   /**
    * Name event 7 is the stop handler; the same slot makes loadForm choose an event view.
    */
   public void stopForm() {
      this.fireNameEvent(7);
   }

   /**
    * Runs the handler as "name()". It returns true whether or not a handler exists.
    */
   private boolean fireNameEvent(int index) {
      if (this.formDef != null && this.formDef.m_nameEvents != null && this.formDef.m_nameEvents[index] != null && this.formDef.m_nameEvents[index].length() != 0) {
         this.evalScript(String.format("%s()", new Object[]{this.formDef.m_nameEvents[index]}));
         return true;
      } else {
         return true;
      }
   }

   private void callScript(String scr) {
      this.evalScript(String.format("%s()", new Object[]{scr}));
   }

   /**
    * Builds name("param"), for example f("default") for relayoutForm.
    */
   private boolean fireEventWithString(int index, String param) {
      if (this.formDef != null && this.formDef.m_nameEvents != null && this.formDef.m_nameEvents[index] != null && this.formDef.m_nameEvents[index].length() != 0) {
         this.evalScript(String.format("%s(\"%s\")", new Object[]{this.formDef.m_nameEvents[index], param}));
         return true;
      } else {
         return true;
      }
   }

   /**
    * Builds name("eventFunc", param), for example f("T1", 2) for sendData with code T1 and mode 2.
    */
   public boolean fireEventWithInt(int index, String eventFunc, int param) {
      if (this.formDef != null && this.formDef.m_nameEvents != null && this.formDef.m_nameEvents[index] != null && this.formDef.m_nameEvents[index].length() != 0) {
         this.evalScript(String.format("%s(\"%s\", %d)", new Object[]{this.formDef.m_nameEvents[index], eventFunc, param}));
         return true;
      } else {
         return true;
      }
   }

   public void evalScript(String scr) {
      this.script.runCode(scr);
   }

   public boolean hasFunction(String fn) {
      return this.script.hasFunction(fn);
   }

   // 0: a focusable object was found, 1: a sub form takes the focus, 2: nothing found here
   public int findFocusIndex(int focusIndex) {
      // The loop runs at most once per tab-ordered object. At top level the index wraps: -1 moves
      // to the last entry and past-the-end moves to 0. A nested view returns 2 instead, so the
      // search can continue in the parent.
      for(int i = 0; i < this.tabOrderForms.size(); ++i) {
         if (focusIndex < 0) {
            if (!this.isTopLevel()) {
               return 2;
            }

            focusIndex = this.tabOrderForms.size() - 1;
         } else if (focusIndex >= this.tabOrderForms.size()) {
            if (!this.isTopLevel()) {
               return 2;
            }

            focusIndex = 0;
         }

         AxisForm form = (AxisForm)this.tabOrderForms.get(focusIndex);
         int classType = ((fmProperties.foProperties)this.formDef.m_object.get(form.m_foIndex)).m_classType;
         // Only classes 1, 8, 10, 11 and 12 can take focus, and only when isFormSelectable allows
         // it; a class-101 object means the focus moves into that sub screen.
         if (classType == 1 || classType == 8 || classType == 10 || classType == 11 || classType == 12) {
            if (this.isFormSelectable(form)) {
               return 0;
            }
         }

         if (classType == 101) {
            return 1;
         }

         ++focusIndex;
      }

      return 2;
   }

   /**
    * Focus needs a visible, enabled object with both bits of mask 8200 (8 and 8192) clear in its
    * attribute.
    */
   private boolean isFormSelectable(AxisForm form) {
      if (!form.isVisible()) {
         return false;
      } else if (!form.isEnable()) {
         return false;
      } else {
         return (form.m_foLayout.m_attribute & 8200L) == 0L;
      }
   }

   /**
    * Finds the hosting object of a child screen by identity and returns its definition index, or
    * -1.
    */
   public int findFormIndexOfView(axView subView) {
      Iterator<Map.Entry<String, axView>> iterator = this.subViews.entrySet().iterator();

      Map.Entry<String, axView> entry;
      do {
         if (!iterator.hasNext()) {
            return -1;
         }

         entry = iterator.next();
      } while(subView != entry.getValue());

      AxisForm form = (AxisForm)this.forms.get(entry.getKey());
      return form.m_foIndex;
   }

   /**
    * Reverse of findFormIndexOfView: returns the child screen whose hosting object has definition
    * index fIndex, or null.
    */
   public axView findViewByFormIndex(int fIndex) {
      Iterator<Map.Entry<String, axView>> iterator = this.subViews.entrySet().iterator();

      Map.Entry<String, axView> entry;
      AxisForm form;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         entry = iterator.next();
         form = (AxisForm)this.forms.get(entry.getKey());
      } while(form.m_foIndex != fIndex);

      return entry.getValue();
   }

   public boolean isContentShown() {
      return this.contentView.isShown();
   }

   /**
    * Gives focus to the object with that definition index; nothing happens when none matches.
    */
   public void focusFormByIndex(int fIndex) {
      Iterator<Map.Entry<String, AxisForm>> iterator = this.forms.entrySet().iterator();

      AxisForm form;
      do {
         if (!iterator.hasNext()) {
            return;
         }

         Map.Entry<String, AxisForm> entry = iterator.next();
         form = entry.getValue();
      } while(form.m_foIndex != fIndex);

      form.setFocus();
   }

   public axView getSubView(String name) {
      return (axView)this.subViews.get(name);
   }

   /**
    * Adds this view's bounds and every enclosing view's bounds up to the top-level view, then the
    * works origin, to the object's rectangle. The flag selects 1 left, 2 right, 4 top, 8 bottom,
    * 16 horizontal centre or 32 vertical centre. Unknown flags and unknown names return 0.
    */
   public int getFormScreenPos(String name, int flag) {
      AxisForm form = (AxisForm)this.forms.get(name);
      if (form == null) {
         return 0;
      } else {
         int offset = 0;
         Point pt = new Point(0, 0);
         Rect rt = form.getRect(false);
         axView ref = (axView)this.resolveParent(true);

         axView view = this;
         // A top-level view is its own stop point, so only its own bounds are added once.
         do {
            pt.x += view.bounds.left;
            pt.y += view.bounds.top;
            view = (axView)view.resolveParent(false);
         } while (view != ref);

         pt.x += this.owner.owner.origin.x;
         pt.y += this.owner.owner.origin.y;
         switch(flag) {
         case 1:
            return pt.x + rt.left;
         case 2:
            return pt.x + rt.right;
         case 4:
            return pt.y + rt.top;
         case 8:
            return pt.y + rt.bottom;
         case 16:
            // For example, origin x 100 and a rectangle with left 10 and width 40 give 100 + 10 +
            // 20 = 130.
            offset = rt.width() / 2;
            return pt.x + rt.left + offset;
         case 32:
            offset = rt.height() / 2;
            return pt.y + rt.top + offset;
         default:
            return offset;
         }
      }
   }

   /**
    * Animator callback: the name it gives is run as script code.
    */
   @Override
   public void invoke(String name) {
      this.evalScript(name);
   }

   /**
    * The animator is created on first use with this view as its callback.
    */
   public void playAnimation(int min, int sec, int warn) {
      if (this.viewEffects == null) {
         this.viewEffects = new WizardAnimator();
         this.viewEffects.setListener(this);
      }

      this.viewEffects.addAnimation(min, sec, warn);
   }

   /**
    * Does nothing until playAnimation has created the animator. Non-AxisForm subjects animate the
    * whole content view.
    */
   public void playAnimationOn(Object subject, long syncTime, int mode, String sym) {
      if (this.viewEffects != null) {
         if (subject instanceof AxisForm) {
            AxisForm form = (AxisForm)subject;
            this.viewEffects.startAnimation(form.getView(), syncTime, mode, sym);
         } else {
            this.viewEffects.startAnimation(this.getContentView(), syncTime, mode, sym);
         }

      }
   }

   /**
    * visible is a View visibility constant, applied to the root and to any wrapping scroller.
    */
   public void setVisible(int visible) {
      this.rootLayout.setVisibility(visible);
      if (this.contentView != null) {
         this.contentView.setVisibility(visible);
      }

   }

   public void showDialog(int ev1, String ev2, String msg1, String msg2, String msg3) {
      this.owner.broadcastSet(this.nestLevel, ev1, ev2, msg1, msg2, msg3);
   }

   /**
    * Mode 1 shows a single button and mode 2 adds a cancel button; any other mode shows nothing.
    * Empty labels fall back to "OK" and "Cancel".
    */
   public void showConfirmDialog(int eventType, int mode, String msg, String title, String label1, String label2) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner.wizard.getContext());
      builder.setIcon(android.R.drawable.ic_dialog_alert);
      if (title.length() <= 0) {
         title = "";
      }

      builder.setTitle(title);
      builder.setMessage(msg);
      String ok_label;
      if (label1 != null && label1.length() > 0) {
         ok_label = label1;
      } else {
         ok_label = "OK";
      }

      String cancel_label;
      if (label2 != null && label2.length() > 0) {
         cancel_label = label2;
      } else {
         cancel_label = "Cancel";
      }

      if (mode == 1) {
         builder.setPositiveButton(ok_label, new MessageBoxClickListener(this, eventType, ok_label)).show();
      } else if (mode == 2) {
         builder.setPositiveButton(ok_label, new MessageBoxClickListener2(this, eventType, ok_label)).setNegativeButton(cancel_label, new MessageBoxClickListener3(this, eventType, cancel_label)).show();
      }

   }

   /**
    * Groups control ids by error code; each id is stored as both key and value, and a new group is
    * put back into channelMaps.
    */
   public void addChannelMember(int ctrID, int errorCode) {
      SparseIntArray channel = (SparseIntArray)this.channelMaps.get(errorCode);
      if (channel == null) {
         channel = new SparseIntArray();
      }

      channel.put(ctrID, ctrID);
      this.channelMaps.put(errorCode, channel);
   }

   /**
    * Reserves the first free slot from nextSlot to 255 for trName and moves nextSlot past it,
    * wrapping to 0 after 255. Slots below nextSlot are not searched, so when every checked slot is
    * taken the loop ends and 256 is returned with nothing stored.
    */
   public int allocateSlot(String trName) {
      int i;
      for(i = this.nextSlot; i <= 255; ++i) {
         Object v = this.pendingNames.get(i);
         if (v == null) {
            this.pendingNames.put(i, trName);
            this.nextSlot = i;
            ++this.nextSlot;
            if (this.nextSlot > 255) {
               this.nextSlot = 0;
            }
            break;
         }
      }

      return i;
   }

   /**
    * Passes the busy state to the owner.
    */
   public void setWizardBusy(boolean bBusy) {
      this.owner.propagateRts(bBusy);
   }

   /**
    * Applies a named arrangement from the definition's layouts. Each rectangle is scaled like
    * loadForm does, child screens are moved and shown or hidden, and other objects take the new
    * rectangle and visibility (bit 1). Name event 10 then fires with the arrangement name; unknown
    * names do nothing.
    */
   public void relayoutForm(String cmd) {
      ArrayList<fmProperties.formLayout> fl = (ArrayList)this.formDef.m_formLayout.get(cmd);
      if (fl != null) {
         float wScale = AxisLayout.sharedLayout().getHeightRatio();
         float hScale = AxisLayout.sharedLayout().getWidthRatio();

         for(int i = 0; i < fl.size(); ++i) {
            fmProperties.formLayout layout = (fmProperties.formLayout)fl.get(i);
            if (layout != null && layout.m_name != null) {
               axView view = (axView)this.subViews.get(layout.m_name);
               Rect rt = new Rect(layout.m_rect);
               rt.left = (int)((float)(rt.left + this.formDef.m_leftOffset) * hScale) - (int)((float)this.formDef.m_leftOffset * hScale);
               rt.right = (int)((float)(rt.right + this.formDef.m_leftOffset) * hScale) - (int)((float)this.formDef.m_leftOffset * hScale);
               rt.top = (int)((float)(rt.top + this.formDef.m_topOffset) * wScale) - (int)((float)this.formDef.m_topOffset * wScale);
               rt.bottom = (int)((float)(rt.bottom + this.formDef.m_topOffset) * wScale) - (int)((float)this.formDef.m_topOffset * wScale);
               if (view != null) {
                  view.setBoundsAndVisible(rt, (layout.m_attribute & 1) != 0);
               } else {
                  AxisForm obj = (AxisForm)this.forms.get(layout.m_name);
                  obj.setLayout(rt, (layout.m_attribute & 1) != 0);
               }
            }
         }

         this.fireEventWithString(10, cmd);
      }
   }

   /**
    * Replaces bounds with the given rectangle, resizes the container, and shows or hides the root
    * form.
    */
   private void setBoundsAndVisible(Rect bounds, boolean visible) {
      this.bounds = bounds;
      FrameLayout.LayoutParams fovp = this.buildLayoutParams(this.bounds);
      this.contentView.setLayoutParams(fovp);
      this.rootForm.lu_setvisible(visible);
   }

   /**
    * One timer per name: an existing timer with the same name is cancelled first. The wizard's
    * timeoutMs serves as both duration and interval.
    */
   public void startTimer(String owner) {
      this.cancelTimer(owner);
      axCountDownTimer ctlTimer = new ViewCountdownTimer(this, this.owner.owner.wizard.timeoutMs, this.owner.owner.wizard.timeoutMs, owner);
      this.timers.put(owner, ctlTimer);
      ctlTimer.start();
   }

   /**
    * A null name cancels every timer; otherwise only the named one is cancelled, if present.
    */
   public void cancelTimer(String timerName) {
      axCountDownTimer current;
      Iterator<Map.Entry<String, axCountDownTimer>> iterator;
      if (timerName == null) {
         iterator = this.timers.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, axCountDownTimer> timer = iterator.next();
            current = timer.getValue();
            current.cancel();
         }

         this.timers.clear();
      } else {
         current = (axCountDownTimer)this.timers.get(timerName);
         if (current != null) {
            current.cancel();
            this.timers.remove(timerName);
         }
      }

   }

   // timerID reads "kind:id:name"
   final void handleTimeout(String timerID) {
      // "0:12:grid1" is handled by the else branch: object grid1 gets timeout(12), or the
      // controller interface gets onTimeout(12) when there is no such object. A kind above 0 frees
      // the request slot given by the id's low byte and calls the script's onTimeout with the
      // name.
      String[] param = timerID.split(":");
      // The owner's wait state is updated before either path runs.
      this.owner.updateWaitState(this, true);
      if (Integer.parseInt(param[0]) > 0) {
         this.pendingNames.delete(Integer.parseInt(param[1]) & 255);
         if (this.hasFunction("onTimeout")) {
            this.evalScript(String.format("onTimeout(\"%s\")", new Object[]{param[2]}));
         }
      } else {
         AxisForm form = (AxisForm)this.getObject(param[2]);
         if (form != null) {
            form.timeout(Integer.parseInt(param[1]));
         } else if (this.formInterface != null) {
            this.formInterface.onTimeout(Integer.parseInt(param[1]));
         }
      }

      // After the timeout is handled, message 22 is posted with this works' window id.
      this.owner.owner.wizard.postMessage(22, null, this.owner.owner.windowId, 0);
   }

   /**
    * Controller-level counterpart of OnObject for the shared codes. Slot lookups and timer names
    * use the controller class name instead of an object name, and every unlisted code goes
    * straight to the event handler.
    */
   public Message dispatchMessage(Message msg) {
      switch(msg.what) {
      case 129: {
         if (!this.isTopLevel()) {
            return null;
         }

         axWorks root = this.owner.owner.getRoot();
         if (((root == null?this.owner.owner:root).flags & 2) != 0) {
            return null;
         }

         msg.obj = this.owner.owner;
         break;
      }
      case 132: {
         if (msg.obj == null) {
            return null;
         }

         AxisEvents.evArgs args = (AxisEvents.evArgs)msg.obj;
         if (args.m_countObj == 8) {
            int immerse = ((Integer)args.m_obj[2]).intValue();
            int left = ((Integer)args.m_obj[4]).intValue();
            int top = ((Integer)args.m_obj[5]).intValue();
            int width = ((Integer)args.m_obj[6]).intValue();
            int height = ((Integer)args.m_obj[7]).intValue();
            Rect r;
            if (immerse == -2) {
               r = new Rect(left, top, left + width, top + height);
            } else {
               r = new Rect(0, 0, width, height);
            }

            msg.arg1 = this.owner.owner.wizard.openWorks(((Integer)args.m_obj[1]).intValue(), immerse, ((Integer)args.m_obj[3]).intValue(), (String)args.m_obj[0], r);
            return msg;
         }

         return null;
      }
      case 134:
         if (msg.obj != null) {
            AxisEvents.evArgs tEvent = (AxisEvents.evArgs)msg.obj;
            if (tEvent.m_countObj == 6) {
               // Same send sequence as OnObject case 134; timers are named "0:id:controllerName".
               int clientIdx = this.owner.findSlot(this.nestLevel, ((Integer)tEvent.m_obj[1]).intValue(), this.formDef.m_formController);
               String intReq = this.owner.getServiceName();
               if (this.owner.owner.wizard.sendPacketEx(38, this.owner.owner.windowId, clientIdx, (String)tEvent.m_obj[2], (byte[])tEvent.m_obj[3], ((Integer)tEvent.m_obj[4]).intValue(), ((Integer)tEvent.m_obj[5]).intValue(), intReq, 0)) {
                  this.addChannelMember(clientIdx, 0);
                  if (this.owner.owner.wizard.timeoutMs > 0) {
                     this.startTimer(String.format("0:%d:%s", new Object[]{((Integer)tEvent.m_obj[1]).intValue(), this.formDef.m_formController}));
                  }

                  this.owner.markBusy(this);
               }
            }

            return msg;
         }

         return null;
      case 135:
         if (msg.obj != null) {
            AxisEvents.evArgs tEvent = (AxisEvents.evArgs)msg.obj;
            if (tEvent.m_countObj == 3 && ((Integer)tEvent.m_obj[0]).intValue() < 0) {
               tEvent.m_obj[0] = Integer.valueOf(this.owner.owner.windowId);
            }
         }
         break;
      case 137:
         msg.arg2 = this.owner.owner.windowId;
         break;
      case 143:
         msg.obj = this.getFormName();
         return msg;
      case 144:
         msg.obj = this.owner.owner.wizard.getUserName(true);
         return msg;
      case 145:
         msg.obj = this.owner.owner.wizard.getUserName(false);
         return msg;
      case 146:
         if (msg.obj != null) {
            AxisEvents.evArgs tEvent = (AxisEvents.evArgs)msg.obj;
            if (tEvent.m_countObj == 7) {
               int clientIdx = this.owner.findSlot(this.nestLevel, ((Integer)tEvent.m_obj[1]).intValue(), this.formDef.m_formController);
               String intReq = this.owner.getServiceName();
               if (this.owner.owner.wizard.sendPacketEx(38, this.owner.owner.windowId, clientIdx, (String)tEvent.m_obj[2], (byte[])tEvent.m_obj[3], ((Integer)tEvent.m_obj[4]).intValue(), ((Integer)tEvent.m_obj[5]).intValue(), intReq, ((Integer)tEvent.m_obj[6]).intValue())) {
                  this.addChannelMember(clientIdx, ((Integer)tEvent.m_obj[6]).intValue());
                  if (this.owner.owner.wizard.timeoutMs > 0) {
                     this.startTimer(String.format("0:%d:%s", new Object[]{((Integer)tEvent.m_obj[1]).intValue(), this.formDef.m_formController}));
                  }

                  this.owner.markBusy(this);
               }
            }

            return msg;
         }

         return null;
      case 149: {
         if (msg.obj == null) {
            return null;
         }

         AxisEvents.evArgs args = (AxisEvents.evArgs)msg.obj;
         StringBuilder ctrName = new StringBuilder();

         for(int j = 1; j < args.m_countObj; ++j) {
            int ctrId = ((Integer)args.m_obj[j]).intValue();
            int slot = this.owner.lookupSlot(this.nestLevel, ctrId, this.formDef.m_formController);
            if (slot != -1) {
               ctrName.append((char)slot);
            }
         }

         String xName = ctrName.toString();
         this.owner.owner.forwardCall(this.nestLevel, xName, ((Integer)args.m_obj[0]).intValue(), true);
         return null;
      }
      }

      this.owner.owner.wizard.eventHandler.onEvent(msg);
      return msg;
   }

   /**
    * Turns on the pass flag that sends an object's event code 101 to 109 (index 0 to 8) to the
    * controller interface instead of its script handler. No method here turns a flag off again.
    */
   public void setEventPass(String name, int what) {
      if (name != null) {
         AxisForm form = (AxisForm)this.forms.get(name);
         if (form != null) {
            int index = -1;
            switch(what) {
            case 101:
               index = 0;
               break;
            case 102:
               index = 1;
               break;
            case 103:
               index = 2;
               break;
            case 104:
               index = 3;
               break;
            case 105:
               index = 4;
               break;
            case 106:
               index = 5;
               break;
            case 107:
               index = 6;
               break;
            case 108:
               index = 7;
               break;
            case 109:
               index = 8;
            }

            if (index >= 0) {
               form.m_eventPass[index] = 1;
            }

         }
      }
   }

   /**
    * Switches the named child screen to form xName, unless it already shows that form.
    */
   public void showSubForm(String subName, String xName) {
      axView subView = (axView)this.subViews.get(subName);
      if (subView != null) {
         subView.showForm(xName, false);
      }

   }

   /**
    * Points at one item, such as a grid column, inside an object. It has no equals or hashCode, so
    * as a bindings key it matches only the same instance.
    */
   protected class FormItemRef {
      public AxisForm form;
      public int index;

      public FormItemRef(AxisForm obj, int idx) {
         this.form = obj;
         this.index = idx;
      }
   }
}
