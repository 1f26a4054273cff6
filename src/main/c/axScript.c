/*
 * libaxScript: the Lua of the forms (axis.core.script.axScript), a LuaJIT state per handle with ffi and bit.
 * A Java object linked into a state is a `struct _Object` (declared by axScript's boot code) whose function
 * pointers call the object's lu_<name> methods by reflection: the argument kinds come as a string
 * (I int, S string, F float, L long, D double, C char, O object, Z boolean), the values as C varargs after
 * the argument count. callErrorMessage and __android_log_print are reachable through ffi.C.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <lua.h>
#include <lauxlib.h>
#include <lualib.h>
#include <dlfcn.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct _Object AxObject;
struct _Object {
    jobject object;
    const char *(*GetClassName)(struct _Object *);
    AxObject *(*CallObjectMethod)(struct _Object *, const char *, const char *, double, ...);
    const char *(*CallStringMethod)(struct _Object *, const char *, const char *, double, ...);
    double (*CallNumberMethod)(struct _Object *, const char *, const char *, const char *, double, ...);
    void (*CallVoidMethod)(struct _Object *, const char *, const char *, double, ...);
    int (*CallBooleanMethod)(struct _Object *, const char *, const char *, double, ...);
    int lua;
    /* not seen by Lua */
    char *className;
    char *lastString;
    AxObject *next;
};

#define MAX_STATES 256
static lua_State *states[MAX_STATES];
static AxObject *objects[MAX_STATES];
static JavaVM *vm;

static JNIEnv *env_of(void) {
    JNIEnv *env = NULL;
    if (vm == NULL || (*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return NULL;
    return env;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *javaVm, void *reserved) {
    vm = javaVm;
    return JNI_VERSION_1_6;
}

static void log_line(int prio, const char *tag, const char *text) {
    JNIEnv *env = env_of();
    if (env != NULL) {
        jclass log = (*env)->FindClass(env, "android/util/Log");
        jmethodID println = log ? (*env)->GetStaticMethodID(env, log, "println", "(ILjava/lang/String;Ljava/lang/String;)I") : NULL;
        if (println != NULL) {
            jstring jtag = (*env)->NewStringUTF(env, tag ? tag : "Lua");
            jstring jtext = (*env)->NewStringUTF(env, text ? text : "");
            (*env)->CallStaticIntMethod(env, log, println, (jint) prio, jtag, jtext);
            (*env)->DeleteLocalRef(env, jtag);
            (*env)->DeleteLocalRef(env, jtext);
            (*env)->DeleteLocalRef(env, log);
            if (!(*env)->ExceptionCheck(env)) return;
            (*env)->ExceptionClear(env);
        } else if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
    }
    fprintf(stderr, "%s: %s\n", tag ? tag : "Lua", text ? text : "");
}

/* The log of the Lua code (AxLog): the message is formatted as printf does. */
__attribute__((visibility("default"))) int __android_log_print(int prio, const char *tag, const char *fmt, ...) {
    char line[1024];
    va_list args;
    va_start(args, fmt);
    vsnprintf(line, sizeof line, fmt ? fmt : "", args);
    va_end(args);
    log_line(prio, tag, line);
    return 0;
}

__attribute__((visibility("default"))) void callErrorMessage(struct _Object *self, const char *message, const char *name) {
    char line[1024];
    snprintf(line, sizeof line, "%s %s (%s)", message ? message : "", name ? name : "",
             self && self->className ? self->className : "?");
    log_line(6, "axScript", line);
}

/* A Java String from UTF-8 bytes (Lua strings are UTF-8, not JNI's modified UTF-8). */
static jstring to_jstring(JNIEnv *env, const char *text) {
    if (text == NULL) return NULL;
    jsize len = (jsize) strlen(text);
    jbyteArray bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) text);
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jstring result = (jstring) (*env)->NewObject(env, stringClass, init, bytes, charset);
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, stringClass);
    return result;
}

/* UTF-8 bytes of a Java String, malloc'ed. */
static char *from_jstring(JNIEnv *env, jstring text) {
    if (text == NULL) return NULL;
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, charset);
    jsize len = (*env)->GetArrayLength(env, bytes);
    char *out = malloc((size_t) len + 1);
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) out);
    out[len] = 0;
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, stringClass);
    return out;
}

static char *class_name_of(JNIEnv *env, jobject value) {
    jclass cls = (*env)->GetObjectClass(env, value);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jmethodID getName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, cls, getName);
    char *out = from_jstring(env, name);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, classClass);
    (*env)->DeleteLocalRef(env, cls);
    return out;
}

static const char *get_class_name(AxObject *self);
static AxObject *call_object(AxObject *self, const char *name, const char *args, double count, ...);
static const char *call_string(AxObject *self, const char *name, const char *args, double count, ...);
static double call_number(AxObject *self, const char *name, const char *args, const char *ret, double count, ...);
static void call_void(AxObject *self, const char *name, const char *args, double count, ...);
static int call_boolean(AxObject *self, const char *name, const char *args, double count, ...);

static AxObject *new_object(JNIEnv *env, jobject value, int handle) {
    AxObject *object = calloc(1, sizeof(AxObject));
    object->object = (*env)->NewGlobalRef(env, value);
    object->GetClassName = get_class_name;
    object->CallObjectMethod = call_object;
    object->CallStringMethod = call_string;
    object->CallNumberMethod = call_number;
    object->CallVoidMethod = call_void;
    object->CallBooleanMethod = call_boolean;
    object->lua = handle;
    object->className = class_name_of(env, value);
    if (handle >= 0 && handle < MAX_STATES) {
        object->next = objects[handle];
        objects[handle] = object;
    }
    return object;
}

static const char *get_class_name(AxObject *self) {
    return self && self->className ? self->className : "";
}

/* One argument as Lua gave it. */
typedef struct {
    char kind;
    double number;
    const char *text;
    AxObject *object;
    int flag;
} Arg;

static int read_args(const char *kinds, int count, va_list ap, Arg *args) {
    for (int i = 0; i < count && i < 16; i++) {
        char kind = kinds && kinds[i] ? kinds[i] : 'D';
        args[i].kind = kind;
        switch (kind) {
            case 'S': args[i].text = va_arg(ap, const char *); break;
            case 'O': case 'A': args[i].object = va_arg(ap, AxObject *); break;
            case 'Z': args[i].flag = va_arg(ap, int); break;
            default: args[i].number = va_arg(ap, double); break;
        }
    }
    return count < 16 ? count : 16;
}

static double arg_number(Arg *arg) {
    if (arg->kind == 'S') return arg->text ? atof(arg->text) : 0;
    if (arg->kind == 'Z') return arg->flag ? 1 : 0;
    return arg->number;
}

/* The public method name(argc) of the object, a local ref, or NULL. */
static jobject find_method(JNIEnv *env, jobject target, const char *name, int argc) {
    jclass cls = (*env)->GetObjectClass(env, target);
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jclass methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
    jmethodID getMethods = (*env)->GetMethodID(env, classClass, "getMethods", "()[Ljava/lang/reflect/Method;");
    jmethodID getName = (*env)->GetMethodID(env, methodClass, "getName", "()Ljava/lang/String;");
    jmethodID getCount = (*env)->GetMethodID(env, methodClass, "getParameterCount", "()I");
    jobjectArray methods = (jobjectArray) (*env)->CallObjectMethod(env, cls, getMethods);
    jobject found = NULL;
    jsize n = (*env)->GetArrayLength(env, methods);
    for (jsize i = 0; i < n && found == NULL; i++) {
        jobject method = (*env)->GetObjectArrayElement(env, methods, i);
        jstring methodName = (jstring) (*env)->CallObjectMethod(env, method, getName);
        const char *chars = (*env)->GetStringUTFChars(env, methodName, NULL);
        if (strcmp(chars, name) == 0 && (*env)->CallIntMethod(env, method, getCount) == argc) found = method;
        (*env)->ReleaseStringUTFChars(env, methodName, chars);
        (*env)->DeleteLocalRef(env, methodName);
        if (found == NULL) (*env)->DeleteLocalRef(env, method);
    }
    (*env)->DeleteLocalRef(env, methods);
    (*env)->DeleteLocalRef(env, methodClass);
    (*env)->DeleteLocalRef(env, classClass);
    (*env)->DeleteLocalRef(env, cls);
    return found;
}

static char *type_name(JNIEnv *env, jobject type) {
    jclass classClass = (*env)->FindClass(env, "java/lang/Class");
    jmethodID getName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, type, getName);
    char *out = from_jstring(env, name);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, classClass);
    return out;
}

/* What a call gave back, as the caller wants it. */
typedef struct {
    int ok;
    double number;
    jobject object;   /* local ref: a String or any object */
    int objectType;   /* the method gives an object (null when object is NULL), not a number */
} Result;

static Result invoke(AxObject *self, const char *name, const char *kinds, int count, va_list ap) {
    Result result = {0, 0, NULL};
    JNIEnv *env = env_of();
    if (env == NULL || self == NULL || name == NULL) return result;
    Arg args[16];
    count = read_args(kinds, count, ap, args);
    jobject method = find_method(env, self->object, name, count);
    if (method == NULL) {
        callErrorMessage(self, "[NoSuchMethodError] There is no method :", name);
        return result;
    }
    jclass methodClass = (*env)->FindClass(env, "java/lang/reflect/Method");
    jobjectArray types = (jobjectArray) (*env)->CallObjectMethod(env, method,
            (*env)->GetMethodID(env, methodClass, "getParameterTypes", "()[Ljava/lang/Class;"));
    jobject returnType = (*env)->CallObjectMethod(env, method,
            (*env)->GetMethodID(env, methodClass, "getReturnType", "()Ljava/lang/Class;"));
    jvalue values[16];
    jobject locals[16];
    for (int i = 0; i < count; i++) {
        jobject type = (*env)->GetObjectArrayElement(env, types, i);
        char *t = type_name(env, type);
        locals[i] = NULL;
        if (strcmp(t, "int") == 0) values[i].i = (jint) arg_number(&args[i]);
        else if (strcmp(t, "long") == 0) values[i].j = (jlong) arg_number(&args[i]);
        else if (strcmp(t, "float") == 0) values[i].f = (jfloat) arg_number(&args[i]);
        else if (strcmp(t, "double") == 0) values[i].d = arg_number(&args[i]);
        else if (strcmp(t, "short") == 0) values[i].s = (jshort) arg_number(&args[i]);
        else if (strcmp(t, "byte") == 0) values[i].b = (jbyte) arg_number(&args[i]);
        else if (strcmp(t, "char") == 0) values[i].c = args[i].kind == 'S' && args[i].text ? (jchar) args[i].text[0] : (jchar) arg_number(&args[i]);
        else if (strcmp(t, "boolean") == 0) values[i].z = args[i].kind == 'Z' ? (args[i].flag != 0) : arg_number(&args[i]) != 0;
        else if (strcmp(t, "java.lang.String") == 0) {
            if (args[i].kind == 'S') {
                locals[i] = to_jstring(env, args[i].text);
            } else {
                char number[64];
                snprintf(number, sizeof number, "%.15g", arg_number(&args[i]));
                locals[i] = to_jstring(env, number);
            }
            values[i].l = locals[i];
        } else {
            values[i].l = (args[i].kind == 'O' || args[i].kind == 'A') && args[i].object ? args[i].object->object : NULL;
        }
        free(t);
        (*env)->DeleteLocalRef(env, type);
    }
    jmethodID id = (*env)->FromReflectedMethod(env, method);
    char *r = type_name(env, returnType);
    jobject target = self->object;
    if (strcmp(r, "void") == 0) (*env)->CallVoidMethodA(env, target, id, values);
    else if (strcmp(r, "int") == 0) result.number = (*env)->CallIntMethodA(env, target, id, values);
    else if (strcmp(r, "long") == 0) result.number = (double) (*env)->CallLongMethodA(env, target, id, values);
    else if (strcmp(r, "float") == 0) result.number = (*env)->CallFloatMethodA(env, target, id, values);
    else if (strcmp(r, "double") == 0) result.number = (*env)->CallDoubleMethodA(env, target, id, values);
    else if (strcmp(r, "short") == 0) result.number = (*env)->CallShortMethodA(env, target, id, values);
    else if (strcmp(r, "byte") == 0) result.number = (*env)->CallByteMethodA(env, target, id, values);
    else if (strcmp(r, "char") == 0) result.number = (*env)->CallCharMethodA(env, target, id, values);
    else if (strcmp(r, "boolean") == 0) result.number = (*env)->CallBooleanMethodA(env, target, id, values) ? 1 : 0;
    else {
        result.objectType = 1;
        result.object = (*env)->CallObjectMethodA(env, target, id, values);
    }
    free(r);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        result.object = NULL;
    } else {
        result.ok = 1;
    }
    for (int i = 0; i < count; i++) if (locals[i]) (*env)->DeleteLocalRef(env, locals[i]);
    (*env)->DeleteLocalRef(env, returnType);
    (*env)->DeleteLocalRef(env, types);
    (*env)->DeleteLocalRef(env, methodClass);
    (*env)->DeleteLocalRef(env, method);
    return result;
}

static int is_string(JNIEnv *env, jobject value) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    int yes = (*env)->IsInstanceOf(env, value, stringClass);
    (*env)->DeleteLocalRef(env, stringClass);
    return yes;
}

static AxObject *call_object(AxObject *self, const char *name, const char *args, double count, ...) {
    va_list ap;
    va_start(ap, count);
    Result result = invoke(self, name, args, (int) count, ap);
    va_end(ap);
    if (result.object == NULL) return NULL;
    JNIEnv *env = env_of();
    AxObject *object = new_object(env, result.object, self->lua);
    (*env)->DeleteLocalRef(env, result.object);
    return object;
}

static const char *call_string(AxObject *self, const char *name, const char *args, double count, ...) {
    va_list ap;
    va_start(ap, count);
    Result result = invoke(self, name, args, (int) count, ap);
    va_end(ap);
    if (!result.ok) return NULL;
    JNIEnv *env = env_of();
    free(self->lastString);
    self->lastString = NULL;
    if (result.object != NULL) {
        if (is_string(env, result.object)) self->lastString = from_jstring(env, (jstring) result.object);
        (*env)->DeleteLocalRef(env, result.object);
    } else if (!result.objectType) { /* a null String stays NULL: nil in Lua */
        char number[64];
        snprintf(number, sizeof number, "%.15g", result.number);
        self->lastString = strdup(number);
    }
    return self->lastString;
}

static double call_number(AxObject *self, const char *name, const char *args, const char *ret, double count, ...) {
    va_list ap;
    va_start(ap, count);
    Result result = invoke(self, name, args, (int) count, ap);
    va_end(ap);
    if (result.object != NULL) {
        JNIEnv *env = env_of();
        if (is_string(env, result.object)) {
            char *text = from_jstring(env, (jstring) result.object);
            result.number = atof(text);
            free(text);
        }
        (*env)->DeleteLocalRef(env, result.object);
    }
    return result.number;
}

static void call_void(AxObject *self, const char *name, const char *args, double count, ...) {
    va_list ap;
    va_start(ap, count);
    Result result = invoke(self, name, args, (int) count, ap);
    va_end(ap);
    if (result.object != NULL) (*env_of())->DeleteLocalRef(env_of(), result.object);
}

static int call_boolean(AxObject *self, const char *name, const char *args, double count, ...) {
    va_list ap;
    va_start(ap, count);
    Result result = invoke(self, name, args, (int) count, ap);
    va_end(ap);
    if (result.object != NULL) (*env_of())->DeleteLocalRef(env_of(), result.object);
    return result.number != 0;
}

static lua_State *state_of(jint handle) {
    return handle >= 0 && handle < MAX_STATES ? states[handle] : NULL;
}

static void report(lua_State *L, const char *where) {
    const char *message = lua_tostring(L, -1);
    char line[2048];
    snprintf(line, sizeof line, "%s: %s", where, message ? message : "(error)");
    log_line(6, "axScript", line);
    lua_pop(L, 1);
}

JNIEXPORT jint JNICALL Java_axis_core_script_axScript_open(JNIEnv *env, jobject self) {
    /* ffi.C must see callErrorMessage and __android_log_print: this library's symbols become global. */
    static int global = 0;
    if (!global) {
        Dl_info info;
        if (dladdr((void *) Java_axis_core_script_axScript_open, &info) && info.dli_fname) dlopen(info.dli_fname, RTLD_NOW | RTLD_GLOBAL);
        global = 1;
    }
    for (int handle = 0; handle < MAX_STATES; handle++) {
        if (states[handle] == NULL) {
            lua_State *L = luaL_newstate();
            if (L == NULL) return -1;
            luaL_openlibs(L);
            states[handle] = L;
            return handle;
        }
    }
    return -1;
}

JNIEXPORT void JNICALL Java_axis_core_script_axScript_close(JNIEnv *env, jobject self, jint handle) {
    lua_State *L = state_of(handle);
    if (L == NULL) return;
    lua_close(L);
    states[handle] = NULL;
    AxObject *object = objects[handle];
    while (object != NULL) {
        AxObject *next = object->next;
        (*env)->DeleteGlobalRef(env, object->object);
        free(object->className);
        free(object->lastString);
        free(object);
        object = next;
    }
    objects[handle] = NULL;
}

JNIEXPORT void JNICALL Java_axis_core_script_axScript_onScript(JNIEnv *env, jobject self, jint handle, jstring code) {
    lua_State *L = state_of(handle);
    if (L == NULL || code == NULL) return;
    char *text = from_jstring(env, code);
    if (luaL_loadbuffer(L, text, strlen(text), "form") != 0 || lua_pcall(L, 0, 0, 0) != 0) report(L, "script");
    free(text);
}

JNIEXPORT jboolean JNICALL Java_axis_core_script_axScript_findFunction(JNIEnv *env, jobject self, jint handle, jstring name) {
    lua_State *L = state_of(handle);
    if (L == NULL || name == NULL) return JNI_FALSE;
    char *path = from_jstring(env, name);
    int top = lua_gettop(L);
    lua_pushvalue(L, LUA_GLOBALSINDEX);
    int found = 1;
    for (char *part = strtok(path, "."); part != NULL; part = strtok(NULL, ".")) {
        if (!lua_istable(L, -1)) {
            found = 0;
            break;
        }
        lua_getfield(L, -1, part);
        lua_remove(L, -2);
    }
    found = found && lua_isfunction(L, -1);
    lua_settop(L, top);
    free(path);
    return found ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_axis_core_script_axScript_linkObject(JNIEnv *env, jobject self, jint handle, jobject value, jstring name) {
    lua_State *L = state_of(handle);
    if (L == NULL || value == NULL || name == NULL) return;
    AxObject *object = new_object(env, value, handle);
    char *global = from_jstring(env, name);
    uint64_t address = (uint64_t) (uintptr_t) object;
    static const char *bind =
        "local name, high, low = ...\n"
        "local ffi = require('ffi')\n"
        "_G[name] = ffi.cast('AxObject*', ffi.cast('uint64_t', high) * 4294967296ULL + low)\n";
    if (luaL_loadstring(L, bind) != 0) {
        report(L, "link");
    } else {
        lua_pushstring(L, global);
        lua_pushnumber(L, (lua_Number) (address >> 32));
        lua_pushnumber(L, (lua_Number) (address & 0xFFFFFFFFu));
        if (lua_pcall(L, 3, 0, 0) != 0) report(L, "link");
    }
    free(global);
}
