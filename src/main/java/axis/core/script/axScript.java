/*
 * Embeds a native Lua engine, loaded from the axScript library on ARM devices, and lets scripts
 * call methods on Java objects through signature tables. Each instance owns one engine handle.
 * init() closes any old engine, opens a new one, runs a built-in Lua prelude (an FFI view of bound
 * objects, a dispatcher keyed by control and member name, constants and per-control signature
 * tables), then runs extra tables generated once per process from methodTable.json. bindObject,
 * runCode and hasFunction act on that handle and release() closes it. Every one of them does
 * nothing while the handle is -1, which is the state before init(), after release() and whenever
 * the library was not loaded.
 */
package axis.core.script;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle per instance is construct, init(), then bindObject/runCode/hasFunction, and finally
 * release(). The static fields are shared by all instances. The library flag and the generated
 * table are decided once per process, but each instance keeps its own engine handle. Nothing here
 * synchronises access to the static fields or the handle.
 */
public class axScript {
	/**
	 * Engine handle returned by open(). The value -1 means no engine, and every entry point checks
	 * it before calling native code. It starts at -1, init() replaces it, and release() puts it
	 * back to -1.
	 */
	private int handle = -1;
	/**
	 * Only read by loadJsonTable when it falls back to the bundled asset. It stays null when the
	 * library is not loaded, because the constructor returns before assigning it.
	 */
	private Context context = null;
	/**
	 * Set once by the static initializer. When it is false, the constructor and init() return at
	 * once, so the handle stays -1 and every other method does nothing.
	 */
	private static boolean loaded = false;
	static {
	    // The ABI string is matched by substring, so any name containing "arm" (32-bit or 64-bit
	    // ARM) loads the library. On other ABIs, such as x86 emulators, loaded stays false and
	    // every instance stays inert rather than failing.
	    if (Build.CPU_ABI.contains("arm")) {
	        // Runs once, when the class is initialised. If the library cannot be found, the error
	        // escapes the static initializer and the class fails to initialise.
	        System.loadLibrary("axScript");
	        // Set only after loadLibrary returns normally, so a true value means the native
	        // methods below are bound.
	        loaded = true;
	    }
	}
	/**
	 * Acts as a 0/1 flag recording that table generation was attempted. It is static, so only the
	 * first constructed instance in the process performs the attempt.
	 */
	private static int tableLoaded = 0;
	/**
	 * Lua source built from methodTable.json, or null when no table could be read or parsed. It is
	 * shared by every instance, and each init() runs it after the built-in prelude.
	 */
	private static String methodTable = null;
	/**
	 * Stores the context and, only for the first instance in the process, generates the extra Lua
	 * tables. packageName matters only on that first call, where it names the folder under
	 * external storage that is searched for the JSON file. Later instances keep whatever table the
	 * first one produced.
	 */
	public axScript(Context context, String packageName) {
		
	    // Without the native library, the constructor leaves context null and skips table
	    // generation. init() also returns early in this case, so nothing reads either of them.
	    if (loaded == false) {
	        return;
	    }
	    
		// Must be assigned before buildMethodTable runs, because loadJsonTable reads this field
		// for its asset fallback. If the order were reversed, the fallback would throw inside its
		// own catch and the table would come back null.
		this.context = context;
		// Generation runs only while both static fields are unset. tableLoaded becomes 1 even when
		// the result is null, so a missing or broken JSON file is not retried by later instances
		// during the life of the process.
		if (tableLoaded == 0 && methodTable == null) {
			
			// The file is looked up as tab/methodTable.json, first under <external
			// storage>/<packageName>/ and then among the app's assets. The returned text holds Lua
			// assignment statements, or is null when nothing could be read.
			methodTable = buildMethodTable(packageName, "methodTable.json", this.context);		
			// Marks the attempt as done whatever the outcome, which keeps the condition above
			// false from then on.
			tableLoaded = 1;
		}
	}
	
	
    /**
     * Rebuilds the scripting state from scratch. Besides the dispatcher, the prelude defines
     * AxLog(text), which logs through __android_log_print at priority 3 (debug) with tag "Lua". It
     * also defines findfunction(name), which walks _G along a dotted name such as "a.b.c" and
     * returns true only if it ends at a function. Finally it sets global numeric constants. The
     * position flags LEFTPOS to YCENTERPOS are powers of two, so LEFTPOS + TOPPOS = 5 keeps both
     * bits distinct. Objects bound and code run before this call belong to the closed engine, so
     * bindObject must be called after init().
     */
    public void init() {
        // No native library means open() cannot be called, so the handle stays -1 and later calls
        // on this instance are no-ops.
        if (loaded == false) {
            return;
        }
        // Closes any engine from an earlier init() before opening a new one, so calling init()
        // twice does not leave the first engine open and unreachable.
        release();
		// If open() itself returns -1, runCode below does nothing and the instance behaves as if
		// init() had never run.
		handle = open();
		// The prelude makes each AxObject pointer act like an object. Reading obj.x gets the class
		// name from GetClassName and keeps the part after the last dot as the control key, so
		// "a.b.axEdit" becomes "axEdit". It then looks up method[ctrl][x]. A property entry (one
		// with propType) is read at once through lu_getx with no arguments. A method entry returns
		// a function that, called as obj:x(...), requires exactly as many arguments as argType has
		// letters and then calls lu_x. Assigning obj.x = v calls lu_setx with propType as its
		// single argument type. An unknown control or member goes to callErrorMessage and yields
		// nil.
		runCode(
		    "local ffi = require(\"ffi\")\n" +
		    "local bit = require(\"bit\")\n" +
			"-- Call Log\n" +
			"ffi.cdef[[\n" +
				"\tint __android_log_print(int prio, const char *tag,  const char *fmt, ...);\n" +
			"]]\n" +
			"AxLog = {}\n" +
			"setmetatable(AxLog, {\n" +
				"\t__call = function(self, logString)\n" +
				"\tffi.C.__android_log_print(3, ffi.string(\"Lua\"), \"%s\", ffi.string(logString))\n" +
				"\tend\n" +
			"})\n" +
			"ffi.cdef[[\n" +
			"typedef void*           jobject;\n" +
			"typedef struct _Object AxObject;\n" +
			"struct _Object {\n" +
			"\tjobject object;\n" +
			"\tconst char* (*GetClassName)(struct _Object*);\n" +
			"\tAxObject*\t(*CallObjectMethod)(struct _Object*, const char*, const char*, double, ...);\n" +
			"\tconst char* (*CallStringMethod)(struct _Object*, const char*, const char*, double, ...);\n" +
			"\tdouble\t\t(*CallNumberMethod)(struct _Object*, const char*, const char*, const char*, double, ...);\n" +
			"\tvoid\t\t(*CallVoidMethod)(struct _Object*, const char*, const char*, double, ...);\n" +
			"\tint\t\t(*CallBooleanMethod)(struct _Object*, const char*, const char*, double, ...);\n" +
			"\tint\t\tlua;\n" +
			"};\n" +
			"void callErrorMessage(struct _Object*, const char*, const char*);\n" +
			"]]\n" +
			"method = {}\n" +
			"local function getControlName(className)\n" +
			"\tstrRet = \"\"\n" +
			"\tfor str in string.gmatch(className, \"([^.]+)\") do\n" +
			"\t\tstrRet = str\n" +
			"\tend\n" +
			"\treturn strRet\n" +
			"end\n" +
			"local function callMethod(realSelf, methodName, argType, retType, argCount, ...)\n"+
			"\t\tif retType == \"V\" then\n" +
			"\t\t\trealSelf.CallVoidMethod(realSelf, methodName, argType, argCount, unpack({...}))\n" +
			"\t\telseif retType == \"I\" or  retType == \"F\" or  retType == \"D\" or  retType == \"L\" then\n" +
			"\t\t\treturn realSelf.CallNumberMethod(realSelf, methodName, argType, retType, argCount, unpack({...}))\n" +
			"\t\telseif retType == \"S\" then\n" +
			"\t\t\tlocal strRet = realSelf.CallStringMethod(realSelf, methodName, argType, argCount, unpack({...}))\n" +
			"\t\t\tif strRet == nil then\n" +
			"\t\t\t\treturn nil\n" +
			"\t\t\telse\n" +
			"\t\t\t\treturn ffi.string(strRet)\n" +
			"\t\t\tend\n" +
			"\t\telseif retType == \"O\" then\n" +
			"\t\t\treturn realSelf.CallObjectMethod(realSelf, methodName, argType, argCount, unpack({...}))\n" +
			"\t\telseif retType == \"Z\" then\n" +
		    "\t   \t\tlocal bRet = realSelf.CallBooleanMethod(realSelf, methodName, argType, argCount, unpack({...}))\n" +
		    "\t   \t\tif bRet == 1 then return true\n" +
		    "\t   \t\telse return false\n" +
			"\t\tend\n" +
			"\tend\n" +
			"end\n" +
			"local point = ffi.metatype(\"AxObject\", {\n" +
			"\t__index = function(realSelf, selArg)\n" +
			"\t    if realSelf == nil then\n" +
            "               return\n" +
            "           end\n" +
			"\t\tlocal className = ffi.string(realSelf.GetClassName(realSelf))\n" +
			"\t\tlocal ctrl = getControlName(className)\n" +
			"\t\tlocal methodName = \"\"\n" +
			"\t\tlocal argType = \"\"\n" +
			"\t\tlocal retType = \"\"\n" +
			"\t\tlocal argCount = 0\n" +
			"\t\tif method[ctrl] == nil then\n" +
			"\t\t\tffi.C.callErrorMessage(realSelf, \"[NoSuchControlError] There is no control at method table :\", ctrl)\n" +
			"\t\treturn\n" +
			"\t\tend\n" +
			"\t\tif method[ctrl][selArg] == nil then\n" +
			"\t\t\tffi.C.callErrorMessage(realSelf,\"[NoSuchMethodError] There is no method nor property at method table :\", selArg)\n" +
			"\t\t\treturn\n" +
			"\t\tend\n" +
			"\t\tif method[ctrl][selArg].propType ~= nil then\n" +
			"\t\t\tmethodName = \"lu_get\" .. selArg\n" +
			"\t\t\tretType = method[ctrl][selArg].propType\n" +
			"\t\t\treturn callMethod(realSelf, methodName, argType, retType, argCount)\n" +
			"\t\tend\n" +
			"\t\treturn function(self, ...)\n" +
			"\t\t\tmethodName = \"lu_\" .. selArg\n" +
			"\t\t\targType = method[ctrl][selArg].argType\n" +
			"\t\t\tretType = method[ctrl][selArg].returnType\n" +
			"\t\t\targCount = string.len(argType)\n" +
			"\t\t\tif #{...} ~= argCount then\n" +
			"\t\t\t\tffi.C.callErrorMessage(realSelf,\"[Argument Error] Wrong argument count or use '.' instead of ':' when call method :\", selArg)\n" +
			"\t\t\t\treturn\n" +
			"\t\t\tend\n" +
			"\t\t\treturn callMethod(realSelf, methodName, argType, retType, argCount, unpack({...}))\n" +
			"\t\tend\n" +
			"\tend,\n" +
			"\t__newindex = function(realSelf, key, value)\n" +
			"\t    if realSelf == nil then\n" +
            "               return\n" +
			"           end\n" +
			"\t\tlocal className = ffi.string(realSelf.GetClassName(realSelf))\n" +
			"\t\tlocal ctrl = getControlName(className)\n" +
			"\t\tif method[ctrl] == nil then\n" +
			"\t\t\tffi.C.callErrorMessage(realSelf, \"[NoSuchControlError] There is no control at method table :\", ctrl)\n" +
			"\t\t\treturn\n" +
			"\t\tend\n" +
			"\t\tif method[ctrl][key] == nil then\n" +
			"\t\t\tffi.C.callErrorMessage(realSelf, \"[NoSuchMethodError] There is no property at method table :\", key)\n" +
			"\t\t\treturn\n" +
			"\t\tend\n" +
			"\t\tlocal argType = method[ctrl][key].propType\n" +
			"\t\trealSelf.CallVoidMethod(realSelf, \"lu_set\"..key, argType, 1, value)\n" +
			"\tend\n" +
			"})\n" +
			"function findfunction(name)\n" +
			"  assert(type(name) == \"string\")\n" +
			"  local f=_G\n" +
			"  for v in name:gmatch(\"[^%.]+\") do\n" +
			"    if type(f) ~= \"table\" then\n" +
			"       return false\n" +
			"    end\n" +
			"    f=f[v]\n" +
			"  end\n" +
			"  if type(f) == \"function\" then\n" +
		    "    return true\n" +
		    "  else\n" +
		    "    return false\n" +
		    "  end\n" +
			"end\n" +
			"--int : I\n" +
			"--String : S\n" +
			"--float : F\n" +
			"--long : L\n" +
			"--double : D\n" +
			"--char : C\n" +
			"--object : O\n" +
			"--boolean : Z\n" +
			"--constant\n" +
			"\tNORMALVIEW = 0\n" +
			"\tPOPUPVIEW  = 1\n" +
			"\tDIALOGVIEW = 2\n" +
		    "   CANCELDIALOGVIEW = 3\n" +
			"\tUSERPOS\t   = -2\n" +
			"\tFULLPOS\t   = -1\n" +
			"\tCENTERPOS  = 0\n" +
			"\tLEFTPOS\t   = 1\n" +
			"\tRIGHTPOS   = 2\n" +
			"\tTOPPOS\t   = 4\n" +
			"\tBOTTOMPOS  = 8\n" +
			"\tXCENTERPOS = 16\n" +
			"\tYCENTERPOS = 32\n" +
			"\tBUILDERFORM = 1\n" +
			"\tCUSTOMFORM = 2\n" +
			"\tMETRICSWIDTH = 1\n" +
			"\tMETRICSHEIGHT = 2\n" +
			"\tINTRIGGER   = 1\n" +
			"\tOUTTRIGGER  = 2\n" +
			"\tALLTRIGGER  = 3\n" +
			"\tOKMSGBOX    = 1\n" +
			"\tYESNOMSGBOX = 2\n" +
			"\tFADEANIMATION  = 1\n" +
			"\tZOOMANIMATION  = 2\n" +
			"\tSLIDEANIMATION = 3\n" +
			"\tDROPANIMATION  = 4\n" +
			"\tFLIPANIMATION  = 5\n" +
			"\tCURLANIMATION  = 6\n" +
			"\tROTATEANIMATION = 7\n" +
			"\tNONEEFFECT = 0\n" +
			"\tBOUNCEEFFECT = 1\n" +
			"\tOVERSHOOTEFFECT = 2\n" +
			"\tACCELERATEEFFECT = 3\n" +
			"\tDECELERATEEFFECT = 4\n" +
			"\tOPEQUAL = 1\n" +
			"\tOPNOTEQUAL = 2\n" +
			"\tOPGREATER = 3\n" +
			"\tOPEGREATER = 4\n" +
			"\tOPLESS = 5\n" +
			"\tOPELESS = 6\n" +
			"\tPORTRAIT = 0\n" +
			"\tLANDSCAPE = 1\n" +
			"\tINITGRID = 0\n" +
			"\tADDTOP = 1\n" +
			"\tADDBOTTOM = 2\n" +
			"\tFONT_NONE = 0\n" +
			"\tFONT_NORMAL = 1\n" +
			"\tFONT_ITALIC = 2\n" +
			"\tFONT_BOLD = 3\n" +
			"\tFONT_ITALIC_BOLD = 4\n" +
			"\n" +
			"\tmethod[\"axForm\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"runCustomMethod\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SS\"\n" +
			"\t\t},\n" +
			"\t\t[\"close\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"runScript\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SS\"\n" +
			"\t\t},\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"changeForm\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"send\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
		    "\t\t[\"send2\"] = {\n" +
		    "\t\t\treturnType = \"V\",\n" +
		    "\t\t\targType = \"LSI\"\n" +
		    "\t\t},\n" +
			"\t\t[\"getFormName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"getParent\"] = {\n" +
			"\t\t\treturnType = \"O\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getMain\"] = {\n" +
			"\t\t\treturnType = \"O\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getObject\"] = {\n" +
			"\t\t\treturnType = \"O\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"setOnSend\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"getOnSend\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getAbsCoord\"] = {\n" +
			"\t\t\treturnType = \"I\",\n" +
			"\t\t\targType = \"SI\"\n" +
			"\t\t},\n" +
			"\t\t[\"setAnimation\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"III\"\n" +
			"\t\t},\n" +
			"\t\t[\"commitAnimation\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"OLIS\"\n" +
			"\t\t},\n" +
			"\t\t[\"triggerAndRun\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"ISSSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"messageBoxAndRun\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"IISSSS\"\n" +
			"\t\t},\n" +
                "\t\t[\"setRtsOn\"] = {\n" +
                "\t\t\treturnType = \"V\",\n" +
                "\t\t\targType = \"Z\"\n" +
                "\t\t},\n" +
		        "\t\t[\"setLayout\"] = {\n" +
		        "\t\t\treturnType = \"V\",\n" +
		        "\t\t\targType = \"S\"\n" +
		        "\t\t},\n" +
		        "\t\t[\"setDefaultLayout\"] = {\n" +
		        "\t\t\treturnType = \"V\",\n" +
		        "\t\t\targType = \"\"\n" +
		        "\t\t},\n" +
		        "\t\t[\"smoothScrollX\"] = {\n" +
		        "\t\t\treturnType = \"V\",\n" +
		        "\t\t\targType = \"IZ\"\n" +
		        "\t\t},\n" +
		        "\t\t[\"smoothScrollY\"] = {\n" +
		        "\t\t\treturnType = \"V\",\n" +
		        "\t\t\targType = \"IZ\"\n" +
		        "\t\t},\n" +
		        "\t\t[\"restoreView\"] = {\n" +
		        "\t\t\treturnType = \"V\",\n" +
		        "\t\t\targType = \"\"\n" +
		        "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"meStartX\"] = {\n" +
			"\t\t\tpropType = \"I\"" +
			"\t\t},\n" +
			"\t\t[\"meStartY\"] = {\n" +
			"\t\t\tpropType = \"I\"" +
			"\t\t},\n" +
			"\t\t[\"meEndX\"] = {\n" +
			"\t\t\tpropType = \"I\"" +
			"\t\t},\n" +
			"\t\t[\"meEndY\"] = {\n" +
			"\t\t\tpropType = \"I\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
            "\t\t[\"scrollX\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
            "\t\t[\"scrollY\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axSystem\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"createWindow\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SLLLLLLL\"\n" +
			"\t\t},\n" +
            "\t\t[\"push\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"pop\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
			"\t\t[\"messageBox\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SS\"\n" +
			"\t\t},\n" +
			"\t\t[\"trigger\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getMetrics\"] = {\n" +
			"\t\t\treturnType = \"I\",\n" +
			"\t\t\targType = \"I\"\n" +
			"\t\t},\n" +
			"\t\t[\"toast\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"getAccount\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"setValue\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getValue\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"SSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteValue\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteGroup\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteFile\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"setValueDefault\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getValueDefault\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"SSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteValueDefault\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteGroupDefault\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SS\"\n" +
			"\t\t},\n" +
			"\t\t[\"deleteFileDefault\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"delHistory\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"IS\"\n" +
			"\t\t},\n" +
			"\t\t[\"clearHistory\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"I\"\n" +
			"\t\t},\n" +
			"\t\t[\"getHistory\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"IZ\"\n" +
			"\t\t},\n" +
			"\t\t[\"addHistory\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"addHistoryWithType\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"ISI\"\n" +
			"\t\t},\n" +
			"\t\t[\"getCodeType\"] = {\n" +
			"\t\t\treturnType = \"I\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"getCodeName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"getFullCode\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"goPreviousForm\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
            "\t\t[\"saveCloudString\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"saveCloudData\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SSS\"\n" +
            "\t\t},\n" +
            "\t\t[\"saveCloudFloat\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SF\"\n" +
            "\t\t},\n" +
            "\t\t[\"saveCloudBool\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SZ\"\n" +
            "\t\t},\n" +
            "\t\t[\"saveCloudInt\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SI\"\n" +
            "\t\t},\n" +
            "\t\t[\"loadCloudString\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"loadCloudData\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
            "\t\t[\"loadCloudFloat\"] = {\n" +
            "\t\t\treturnType = \"F\",\n" +
            "\t\t\targType = \"SF\"\n" +
            "\t\t},\n" +
            "\t\t[\"loadCloudBool\"] = {\n" +
            "\t\t\treturnType = \"Z\",\n" +
            "\t\t\targType = \"SZ\"\n" +
            "\t\t},\n" +
            "\t\t[\"loadCloudInt\"] = {\n" +
            "\t\t\treturnType = \"I\",\n" +
            "\t\t\targType = \"SI\"\n" +
            "\t\t},\n" +
            "\t\t[\"setOrientation\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"runTTS\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t}\n" +
			"\tmethod[\"axLogin\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"getUser\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getTerm\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t}\n" +
			"\tmethod[\"axEdit\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"blink\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"ZL\"\n" +
			"\t\t},\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"setFocus\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"setInsets\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"IIII\"\n" +
			"\t\t},\n" +
			"\t\t[\"clearFocus\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"image\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axOutput\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"blink\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"ZL\"\n" +
			"\t\t},\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axLabel\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"image\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axCheck\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"setInsets\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"IIII\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"checked\"] = {" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axRadio\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getGroupName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"checked\"] = {" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axButton\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"setInsets\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"IIII\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"image\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t}\n" +
            "\tmethod[\"axWebView\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"navigate\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"S\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axImageView\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axBox\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axCombo\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
            "\t\t[\"setListTextColor\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"index\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
            "\t\t[\"image\"] = {\n" +
            "\t\t\tpropType = \"S\",\n" +
            "\t\t},\n" +
            "\t\t[\"hitPos\"] = {\n" +
            "\t\t\tpropType = \"L\",\n" +
            "\t\t},\n" +
			"\t\t[\"separator\"] = {\n" +
			"\t\t\tpropType = \"S\",\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axTab\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getText\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setText\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"isTabVisible\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setTabVisible\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LZ\"\n" +
			"\t\t},\n" +
            "\t\t[\"setOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
            "\t\t[\"getOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"Z\"\n" +
            "\t\t},\n" +
            "\t\t[\"setImage\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"LS\"\n" +
            "\t\t},\n" +
            "\t\t[\"setArrowImage\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"SSIII\"\n" +
            "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"id\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
            "\t\t[\"hitPos\"] = {" +
            "\t\t\tpropType = \"L\"" +
            "\t\t},\n" +
			"\t\t[\"separator\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axTable\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getText\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setText\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getData\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setData\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getHead\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setHead\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getBackColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setBackColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"getTextColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setTextColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"row\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"head\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"hitPos\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"rows\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axGrid\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getHead\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setHead\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getBackColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setBackColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLL\"\n" +
			"\t\t},\n" +
			"\t\t[\"getTextColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setTextColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLL\"\n" +
			"\t\t},\n" +
			"\t\t[\"getGridData\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setGridData\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLS\"\n" +
			"\t\t},\n" +
			"\t\t[\"isColumnVisible\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setColumnVisible\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LZ\"\n" +
			"\t\t},\n" +
			"\t\t[\"isCellEnable\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setCellEnable\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLZ\"\n" +
			"\t\t},\n" +
			"\t\t[\"getColumnName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"insertRow\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"removeRow\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setDataPosition\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"I\"\n" +
			"\t\t},\n" +
            "\t\t[\"setOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
            "\t\t[\"getOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"Z\"\n" +
            "\t\t},\n" +
            "\t\t[\"scrollToRow\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"setFilter\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SSI\"\n" +
            "\t\t},\n" +
            "\t\t[\"clearFilter\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setScrollEnd\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"Z\"\n" +
            "\t\t},\n" +
            "\t\t[\"setBlinkColor\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"blink\"] = {\n" +
            "\t\t\treturnType = \"V\", \n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"setColumnInsets\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"LIIII\"\n" +
            "\t\t},\n" +
            "\t\t[\"sort\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"II\"\n" +
            "\t\t},\n" +
            "\t\t[\"sortWithSign\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"II\"\n" +
            "\t\t},\n" +
            "\t\t[\"setArrowImage\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"SSIII\"\n" +
            "\t\t},\n" +
            "\t\t[\"setScrollUp\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setScrollDown\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setHeadFontStyle\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"setDataFontStyle\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"setColumnBlink\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"LZ\"\n" +
            "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"row\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"head\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"hitPos\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"rows\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"column\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"columns\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"action\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"realtm\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
            "\t\t[\"headerDirection\"] = {" +
            "\t\t\tpropType = \"S\"" +
            "\t\t},\n" +
            "\t\t[\"headerSortDirection\"] = {" +
            "\t\t\tpropType = \"S\"" +
            "\t\t},\n" +
            "\t\t[\"headerSortColumn\"] = {" +
            "\t\t\tpropType = \"S\"" +
            "\t\t},\n" +
            "\t\t[\"headerSave\"] = {" +
            "\t\t\tpropType = \"S\"" +
            "\t\t},\n" +
            "\t\t[\"headerPage\"] = {" +
            "\t\t\tpropType = \"S\"" +
            "\t\t},\n" +
            "\t\t[\"scrollX\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
            "\t\t[\"scrollY\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
            "\t\t[\"rtsBlink\"] = {" +
            "\t\t\tpropType = \"Z\"" +
            "\t\t},\n" +
			"\t\t[\"verticalLineOption\"] = {\n" +
			"\t\t\tpropType = \"I\",\n" +
			"\t\t},\n" +
			"\t\t[\"headLineColor\"] = {\n" +
			"\t\t\tpropType = \"L\",\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axGridEx\"] = {\n" +
			"\t--\tmethod\n" +
			"\t\t[\"clear\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"refresh\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
			"\t\t[\"getHead\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setHead\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"getBackColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setBackColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLL\"\n" +
			"\t\t},\n" +
			"\t\t[\"getTextColor\"] = {\n" +
			"\t\t\treturnType = \"L\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setTextColor\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLL\"\n" +
			"\t\t},\n" +
			"\t\t[\"getGridData\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setGridData\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLS\"\n" +
			"\t\t},\n" +
			"\t\t[\"isColumnVisible\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setColumnVisible\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LZ\"\n" +
			"\t\t},\n" +
			"\t\t[\"isCellEnable\"] = {\n" +
			"\t\t\treturnType = \"Z\",\n" +
			"\t\t\targType = \"LL\"\n" +
			"\t\t},\n" +
			"\t\t[\"setCellEnable\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LLZ\"\n" +
			"\t\t},\n" +
			"\t\t[\"getColumnName\"] = {\n" +
			"\t\t\treturnType = \"S\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"insertRow\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"LS\"\n" +
			"\t\t},\n" +
			"\t\t[\"removeRow\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"setDataPosition\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"I\"\n" +
			"\t\t},\n" +
            "\t\t[\"appendView\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SIIII\"\n" +
            "\t\t},\n" +
            "\t\t[\"isCellChecked\"] = {\n" +
            "\t\t\treturnType = \"Z\",\n" +
            "\t\t\targType = \"LL\"\n" +
            "\t\t},\n" +
            "\t\t[\"setCellChecked\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"LLZ\"\n" +
            "\t\t},\n" +
            "\t\t[\"setOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
            "\t\t[\"getOrderInfo\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"Z\"\n" +
            "\t\t},\n" +
            "\t\t[\"scrollToRow\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"getCellImage\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"LL\"\n" +
            "\t\t},\n" +
            "\t\t[\"setCellImage\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"LLS\"\n" +
            "\t\t},\n" +
			"\t\t[\"setFilter\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"SSI\"\n" +
			"\t\t},\n" +
			"\t\t[\"clearFilter\"] = {\n" +
			"\t\t\treturnType = \"V\",\n" +
			"\t\t\targType = \"\"\n" +
			"\t\t},\n" +
            "\t\t[\"setScrollEnd\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"Z\"\n" +
            "\t\t},\n" +
            "\t\t[\"setBlinkColor\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"blink\"] = {\n" +
            "\t\t\treturnType = \"V\", \n" +
            "\t\t\targType = \"L\"\n" +
            "\t\t},\n" +
            "\t\t[\"setColumnInsets\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"LIIII\"\n" +
            "\t\t},\n" +
            "\t\t[\"sort\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"II\"\n" +
            "\t\t},\n" +
            "\t\t[\"sortWithSign\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"II\"\n" +
            "\t\t},\n" +
            "\t\t[\"setArrowImage\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"SSIII\"\n" +
            "\t\t},\n" +
            "\t\t[\"setScrollUp\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setScrollDown\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setHeadFontStyle\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"setDataFontStyle\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"setColumnBlink\"] = {\n" +
            "\t\t\treturnType= \"V\",\n" +
            "\t\t\targType = \"LZ\"\n" +
            "\t\t},\n" +
			"\t--\tproperty\n" +
			"\t\t[\"enable\"] = {\n" +
			"\t\t\tpropType = \"Z\"" +
			"\t\t},\n" +
			"\t\t[\"visible\"] = {\n" +
			"\t\t\tpropType = \"Z\"\n" +
			"\t\t},\n" +
			"\t\t[\"text\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"data\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"backgroundColor\"] = {\n" +
			"\t\t\tpropType = \"L\"\n" +
			"\t\t},\n" +
			"\t\t[\"textColor\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"row\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"head\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"hitPos\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"rows\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"column\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"columns\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"action\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"realtm\"] = {" +
			"\t\t\tpropType = \"L\"" +
			"\t\t},\n" +
			"\t\t[\"headerDirection\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"headerSortDirection\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"headerSortColumn\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"headerSave\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"headerPage\"] = {" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
            "\t\t[\"scrollX\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
            "\t\t[\"scrollY\"] = {" +
            "\t\t\tpropType = \"I\"" +
            "\t\t},\n" +
            "\t\t[\"rtsBlink\"] = {" +
            "\t\t\tpropType = \"Z\"" +
            "\t\t},\n" +
			"\t\t[\"verticalLineOption\"] = {\n" +
			"\t\t\tpropType = \"I\",\n" +
			"\t\t},\n" +
			"\t\t[\"headLineColor\"] = {\n" +
			"\t\t\tpropType = \"L\",\n" +
			"\t\t},\n" +
			"\t}\n" +
			"\tmethod[\"axCodeDialog\"] = {\n" +
			"\t--\tproperty\n" +
			"\t\t[\"type\"] = {\n" +
			"\t\t\tpropType = \"S\"" +
			"\t\t},\n" +
			"\t\t[\"name\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t\t[\"code\"] = {\n" +
			"\t\t\tpropType = \"S\"\n" +
			"\t\t},\n" +
			"\t}\n" +
            "\tmethod[\"axChartView\"] = {\n" +
            "\t\t[\"requestTR\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"showSetting\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"refreshChart\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"saveChartwithFileNamewithDescription\"] = {\n" +
            "\t\t\treturnType = \"Z\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"setCompareChartOptionwithRatioPriceOption\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"SS\"\n" +
            "\t\t},\n" +
            "\t\t[\"getLastCode\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"getPreRealTimePeriod\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"\"\n" +
            "\t\t},\n" +
            "\t\t[\"setMultiChartNode\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"S\"\n" +
            "\t\t},\n" +
            "\t\t[\"synchronizeMultiChartwithType\"] = {\n" +
            "\t\t\treturnType = \"V\",\n" +
            "\t\t\targType = \"II\"\n" +
            "\t\t},\n" +
            "\t\t[\"getMinutePeriod\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t\t[\"getTickPeriod\"] = {\n" +
            "\t\t\treturnType = \"S\",\n" +
            "\t\t\targType = \"I\"\n" +
            "\t\t},\n" +
            "\t}\n" 

);
		// The generated tables run after the built-in ones, and each is a plain assignment of the
		// form method["name"] = {...}. A JSON control with a built-in name such as axForm
		// therefore replaces that whole built-in entry instead of adding members to it, while a
		// new name adds a new control. When generation failed, only the built-in tables exist.
		if (methodTable != null) {
			// Generated return letters are routed by the Lua callMethod. V calls CallVoidMethod
			// and returns nothing. I, F, D and L go through CallNumberMethod, which also receives
			// the letter. S converts the returned C string to a Lua string, or nil. O returns the
			// AxObject pointer, which carries the same metatype. Z maps 1 to true and anything
			// else to false. Any other letter, such as C or A from toTypeCode, matches no branch,
			// so no call is made and the result is nil.
			runCode(methodTable);
		}
	}
	
	/**
	 * Can be called at any time and any number of times. Scripts stop working on this instance
	 * until init() opens a new engine.
	 */
	public void release() {
		// Only a live handle is passed to close(), so releasing twice or before init() never sends
		// -1 to native code.
		if (handle != -1) {
			close(handle);
		}			
		// The reset happens even when close() was skipped, which keeps -1 as the single "no
		// engine" value tested everywhere else.
		handle = -1;
	}
	
	/**
	 * Hands the object and the name to the native side for this engine. The Lua dispatcher can
	 * only reach methods that the method table lists for the object's short class name. Without an
	 * engine the call is silently dropped, so it must come after init().
	 */
	public void bindObject(Object object, String objectName) {
		if (handle != -1) {
			// Bindings belong to the current handle, so a later init() or release() discards them.
			linkObject(handle, object, objectName);
		}
	}
	
    /**
     * Asks the native side whether the current engine has the named function, for example before
     * running code that calls it. It returns false when there is no engine, so "not initialised"
     * and "not defined" look the same to the caller.
     */
    public boolean hasFunction(String functionName) {
        if (handle != -1) {
            return findFunction(handle, functionName);
        } else {
            return false;
        }
    }
	
	/**
	 * Executes Lua source in the current engine. init() also uses it to install the prelude and
	 * the generated tables. When there is no engine the code is dropped without any error. Nothing
	 * is returned, so callers cannot observe whether the code succeeded.
	 */
	public void runCode(String luaCode) {
		if (handle != -1) {
			onScript(handle, luaCode);
		}
	}
	
    /**
     * Turns the JSON description into Lua assignments. The input is shaped {control: {member:
     * {"return": type, "arguments": [types]}}}. For example, {"axFoo": {"bar": {"return": "int",
     * "arguments": ["string","long"]}, "size": {"return": "long"}}} becomes method["axFoo"] = {
     * ["bar"] = { returnType = "I", argType = "SL" }, ["size"] = { propType = "L" }, }. A script
     * can then call obj:bar("x", 5), which reaches lu_bar, or read obj.size, which reaches
     * lu_getsize. Member order follows HashMap iteration and so is not fixed.
     */
    public String buildMethodTable(String packageName,String jsonFile, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        HashMap<String, Object> allTables = null;
        // The path argument "tab" is the subfolder used both under external storage and inside the
        // assets.
        allTables = loadJsonTable(packageName, "tab", jsonFile);
        // A null return tells the constructor there are no extra tables, so init() runs only the
        // prelude.
        if (allTables == null) {
            return null;
        }
        
	    // Each top-level value must be a JSON object, now a HashMap. Any other value makes the
	    // cast below throw, and that exception leaves the constructor.
	    for (Map.Entry<String, Object> table : allTables.entrySet()) {
	        stringBuilder.append("method[\"");
	        // Keys are user data placed inside Lua string literals, so they are escaped. The type
	        // letters written below come from a fixed set and need no escaping.
	        stringBuilder.append( escapeLuaString(table.getKey()) );
	        stringBuilder.append("\"] = {");
	        stringBuilder.append("\n");	        
	        // Every member value must also be a JSON object, because it is cast to a HashMap just
	        // like the control value.
	        for (Map.Entry<String, Object> method : ((HashMap<String, Object>)table.getValue()).entrySet()) {
	            stringBuilder.append("\t[\"");
                stringBuilder.append(escapeLuaString(method.getKey()));
                stringBuilder.append("\"] = {");
    	        stringBuilder.append("\n");	        
	            // Holds the member's "return" type name and, for methods, its "arguments" list.
	            HashMap<String,Object> value = (HashMap<String,Object>)method.getValue();
	            // An "arguments" key, even one holding an empty list, is what makes a member a
	            // method. A method with no parameters gets argType "" and is called with zero
	            // arguments. A member without that key becomes a property, which the dispatcher
	            // reads through lu_get and writes through lu_set.
	            if (value.containsKey("arguments")) {
	                stringBuilder.append("\t\t");
	                stringBuilder.append("returnType = \"");
	                // The "return" value must be a string. For example, "void" yields "V", so the
	                // dispatcher takes the CallVoidMethod branch.
	                stringBuilder.append(toTypeCode((String)value.get("return")));
                    stringBuilder.append("\"");                
                    stringBuilder.append(",");
                    stringBuilder.append("\n");
                    stringBuilder.append("\t\t");
                    stringBuilder.append("argType = \"");
                    // The list built by toList must hold strings, such as ["int","bool"], which
                    // becomes "IZ".
                    stringBuilder.append(toArgCodes((ArrayList<String>)value.get("arguments")));
                    stringBuilder.append("\"");
                    stringBuilder.append("\n");
                    stringBuilder.append("\t");
                    // The trailing comma after each member is legal in a Lua table constructor, so
                    // the last member needs no special case.
                    stringBuilder.append("},");
                    stringBuilder.append("\n");
	            } else {
                    // The property type uses the same "return" key. For example, "string" becomes
                    // propType "S", and the value is then read through CallStringMethod and
                    // written through CallVoidMethod with argType "S".
                    stringBuilder.append("\t\t");
                    stringBuilder.append("propType = \"");
                    stringBuilder.append(toTypeCode((String)value.get("return")));
                    stringBuilder.append("\"");
                    stringBuilder.append("\n");
                    stringBuilder.append("\t");
                    stringBuilder.append("},");
                    stringBuilder.append("\n");
	            }
	        }
	        // No separator or newline follows a control's closing brace. Lua needs none between
	        // statements, so "}method[" parses as the end of one assignment and the start of the
	        // next.
	        stringBuilder.append("}");
	    }
        // An empty JSON object gives an empty string, which runs as a valid, empty Lua chunk.
        return stringBuilder.toString();
    }	
	
    /**
     * Maps a JSON type name to the one-letter code used by the Lua dispatcher: int I, string S,
     * float F, long L, double D, char C, object O, array A, bool Z, void V. Matching is exact and
     * case-sensitive, so "Int" or "boolean" produces "". The argument must be non-null. For a
     * property, an empty code still counts as a property because propType is not nil, but reading
     * it matches no callMethod branch and yields nil.
     */
    public String toTypeCode(String type) {
        StringBuilder stringBuilder = new StringBuilder();
        if (type.equals("int")) {
            stringBuilder.append("I");
        } else if (type.equals("string")) {
            stringBuilder.append("S");
        } else if (type.equals("float")) {
            stringBuilder.append("F");
        } else if (type.equals("long")) {
            stringBuilder.append("L");
        } else if (type.equals("double")) {
            stringBuilder.append("D");
        } else if (type.equals("char")) {
            stringBuilder.append("C");
        } else if (type.equals("object")) {
            stringBuilder.append("O");
        } else if (type.equals("array")) {
            stringBuilder.append("A");
        } else if (type.equals("bool")) {
            stringBuilder.append("Z");
        } else if (type.equals("void")) {
            stringBuilder.append("V");
        }        
        // Returns a string rather than a char, so "no match" can be expressed as the empty string.
        return stringBuilder.toString();
    }
    
    /**
     * Escapes text for use inside a double-quoted Lua string. A backslash or a quote gets a
     * backslash in front, so a"b becomes a\"b. Control characters and DEL become three-digit
     * decimal escapes. All other characters, including non-ASCII ones, are copied unchanged.
     */
    private static String escapeLuaString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Single quotes are escaped too, although the generated literals use double quotes. In
            // a double-quoted Lua string \' still reads back as a single quote, so the result is
            // unaffected.
            if (c == '\\' || c == '"' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x7f) {
                int v = c;
                sb.append('\\')
                  .append((char) ('0' + v / 100))
                  .append((char) ('0' + (v / 10) % 10))
                  .append((char) ('0' + v % 10));
            } else {
                // Printable characters need no change inside the literal.
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the argType string, one letter per parameter, using the same names and codes as
     * toTypeCode except that "void" is not accepted. An unrecognised name adds no letter, so the
     * string's length, which the Lua side uses as the required argument count, equals the number
     * of recognised names. For example, ["int","void","string"] gives "IS", and the method must
     * then be called with 2 arguments.
     */
    private String toArgCodes(ArrayList<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        // Parameter order is kept, so the letters line up with the arguments passed on the Lua
        // side.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("int")) {
                stringBuilder.append("I");
            } else if (list.get(i).equals("string")) {
                stringBuilder.append("S");
            } else if (list.get(i).equals("float")) {
                stringBuilder.append("F");
            } else if (list.get(i).equals("long")) {
                stringBuilder.append("L");
            } else if (list.get(i).equals("double")) {
                stringBuilder.append("D");
            } else if (list.get(i).equals("char")) {
                stringBuilder.append("C");
            } else if (list.get(i).equals("object")) {
                stringBuilder.append("O");
            } else if (list.get(i).equals("array")) {
                stringBuilder.append("A");
            } else if (list.get(i).equals("bool")) {
                stringBuilder.append("Z");
            } 
        }
        // An empty list gives "", which describes a method that takes no arguments.
        return stringBuilder.toString();
    }
	    
    // Reads the table from external storage first, falling back to the bundled asset
    private HashMap<String, Object> loadJsonTable(String packageName, String path, String jsonFile) {
        // The result stays null unless one of the two sources parses. The caller treats null as
        // "no table".
        HashMap<String, Object> result = null;
        try {
            // The file path is <external storage root>/<packageName>/tab/methodTable.json. Any
            // exception on this path, whether the file is missing, storage access is denied or the
            // JSON is malformed, moves on to the asset.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            InputStream is = new FileInputStream(filePath+"/"+packageName+"/"+path+"/"+jsonFile);
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // then decoded as UTF-8.
            byte[] buffer=new byte[is.available()];                
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            // The JSON root must be an object, because constructing a JSONObject from an array or
            // from text that is not an object throws and triggers the fallback.
            JSONObject jsonObject = new JSONObject(text);
            result = toMap(jsonObject);
        } catch (Exception fe) {
            try {
                // The asset fallback uses the context field set by the constructor. A null context
                // throws here, and that is caught by the inner handler below.
                AssetManager assetManager = context.getResources().getAssets();
                // Asset paths are relative to the assets root, so the result is
                // tab/methodTable.json without the package folder.
                InputStream is = assetManager.open(path+"/"+jsonFile);
                byte[] buffer=new byte[is.available()]; 
                is.read(buffer);
                is.close();
                result = toMap(new JSONObject(new String(buffer, "UTF-8")));
            } catch (Exception e) {
                // Only the fallback's failure is logged. The first failure is discarded silently,
                // so a broken external file is invisible whenever the asset loads.
                e.printStackTrace();
                return null;
            }
        }
        return result;
    }	
	

    /**
     * Converts a JSON array into a list recursively: nested objects become HashMaps, nested arrays
     * become lists, and other values are stored as get() returns them (strings, numbers, booleans
     * or JSONObject.NULL). An element whose conversion throws is logged and skipped, so the list
     * can be shorter than the array.
     */
    private ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            try {
                // get(i) is called again for each test and for the add, so one element may be
                // fetched up to three times. This is harmless because the array is not modified
                // here.
                if (array.get(i) instanceof JSONObject) {
                    list.add(toMap((JSONObject)array.get(i)));
                } else if (array.get(i) instanceof JSONArray) {
                    list.add(toList((JSONArray)array.get(i)));
                } else {
                    list.add(array.get(i));
                }
            }
            catch (Exception e) { e.printStackTrace(); }
        }
        return list;
    }    
    
    /**
     * Converts a JSON object into a HashMap recursively, mirroring toList: objects become maps and
     * arrays become lists, while leaf values are kept as returned by get(). A key whose conversion
     * throws is logged and left out of the map. buildMethodTable depends on this shape when it
     * casts control and member values to HashMap and "arguments" to ArrayList.
     */
    private HashMap<String, Object> toMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // keys() returns the object's own keys, so every key fetched below exists and get() would
        // only throw if conversion of a nested value failed.
        Iterator<String> keysItr = jsonObject.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            try {
                if (jsonObject.get(key) instanceof JSONObject) {
                    map.put(key, toMap((JSONObject)jsonObject.get(key)));
                } else if (jsonObject.get(key) instanceof JSONArray) {
                    map.put(key, toList((JSONArray)jsonObject.get(key)));
                } else {
                    map.put(key, jsonObject.get(key));
                }
            }
            catch (Exception e) { e.printStackTrace(); }
        }
        return map;
    }	
	
	/**
	 * Creates a native engine and returns its handle. Java code treats -1 as "no engine", and
	 * init() stores the value as returned.
	 */
	private native int open();
	/**
	 * Called only by release(), and only with a handle other than -1.
	 */
	private native void close(int handle);
	/**
	 * Runs Lua source in the engine given by handle. runCode filters out -1 before calling.
	 */
	private native void onScript(int handle, String luaCode);
	/**
	 * Passes a Java object and its script-facing name to the engine given by handle. It is called
	 * only from bindObject while a handle is live.
	 */
	private native void linkObject(int handle, Object object, String objectName);
	/**
	 * Answers hasFunction for a live handle. The Java side never passes -1.
	 */
	private native boolean findFunction(int handle, String functionName);
}
