/*
 * renderer_stub.c - stand-in for libndk, the game's native OpenGL ES renderer library behind the
 * Java wrappers in com.brarotra.ndk (NDK_GraphicsJNI, NDK_GlowJNI, NDK_MeshJNI, JNILibrary):
 * sprites, textures and the texture manager, render-to-texture, shaders, meshes and sub-meshes,
 * the glow (blade) trail, particle systems, number text, and ES matrices.
 *
 * It DRAWS NOTHING and makes no GL call. It only keeps the state that Java reads back (sprite
 * size and edges, texture sizes, matrices, sub-mesh centres, the blade stroke, ...), so the game
 * can run under Robolectric on a plain JVM.
 *
 * Build (plain C, no extra library; libm is not needed):
 *   gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       stubs/native/renderer_stub.c -o target/native/libndk.so
 *
 * Conventions
 *  - Handles are jint indexes into one object table shared by every type (0 = none). new_* hands
 *    out a fresh slot, delete_* frees it (freed slots are reused, oldest first). Every call checks
 *    the slot's type, so a stale or wrong handle is ignored and getters answer 0. *_SWIGUpcast
 *    returns the same handle, so base and derived views share one state.
 *  - Singletons (GameEngine, TextureManager, ShaderManager, the engine's view matrix) have fixed
 *    handles 1..4; they, the manager's Textures and the ShaderManager's ProgramObjects are
 *    "pinned": delete_* leaves them alone.
 *  - Sprite position is the CENTRE, in screen coordinates with y growing DOWN (as the HUD callers
 *    use it: "top + offset" moves down). left = cx - w/2, top = cy - h/2, right = cx + w/2.
 *  - Texture size of an id: the region's width/height when the id is an atlas key passed in
 *    JNILibrary.setTextureData, else JNILibrary.getTexSize(id) (packed (w << 16) | h).
 *  - Angles are radians (FoodPiece passes radians to esRotate and uses tryToCut's answer as a
 *    rotation in radians).
 */
#include <jni.h>
#include <sched.h>
#include <stdlib.h>
#include <string.h>

#pragma GCC diagnostic ignored "-Wunused-parameter"

/* ---------------------------------------------------------------- small math (no libm) ---- */

#define PI 3.14159265358979323846

static double m_sqrt(double x)
{
	double r, prev = 0;
	int i;
	if (!(x > 0))
		return 0;
	r = x > 1 ? x : 1;
	for (i = 0; i < 200 && r != prev; i++) {
		prev = r;
		r = 0.5 * (r + x / r);
	}
	return r;
}

static void m_sincos(double a, double *s, double *c)
{
	double ts, tc, a2;
	int i;
	if (!(a > -1e9 && a < 1e9)) { *s = 0; *c = 1; return; }
	a -= 2 * PI * (double)(long long)(a / (2 * PI));   /* now in (-2pi, 2pi) */
	if (a > PI) a -= 2 * PI;
	if (a < -PI) a += 2 * PI;
	a2 = a * a;
	ts = *s = a;
	tc = *c = 1;
	for (i = 1; i < 16; i++) {
		ts *= -a2 / ((2.0 * i) * (2.0 * i + 1));
		tc *= -a2 / ((2.0 * i - 1) * (2.0 * i));
		*s += ts;
		*c += tc;
	}
}

static double m_atan(double t)
{
	double sum = 0, p, t2;
	int n;
	if (t > 1) return PI / 2 - m_atan(1 / t);
	if (t < -1) return -PI / 2 - m_atan(1 / t);
	t = t / (1 + m_sqrt(1 + t * t));           /* atan(t) = 2 atan(t / (1 + sqrt(1 + t^2))) */
	t = t / (1 + m_sqrt(1 + t * t));           /* |t| <= tan(pi/16) now */
	p = t;
	t2 = t * t;
	for (n = 0; n < 24; n++, p *= -t2)
		sum += p / (2 * n + 1);
	return 4 * sum;
}

static double m_atan2(double y, double x)
{
	if (x > 0) return m_atan(y / x);
	if (x < 0) return m_atan(y / x) + (y >= 0 ? PI : -PI);
	return y > 0 ? PI / 2 : (y < 0 ? -PI / 2 : 0);
}

/* ---------------------------------------------------------------- object table ------------- */

enum { K_FREE, K_ENGINE, K_TEXMGR, K_SHADERMGR, K_TEXTURE, K_RTT, K_MATRIX, K_PROGRAM, K_SPRITE,
       K_INTARRAY, K_PARTICLES, K_NUMTEXT, K_TEXTBUILDER, K_MESH, K_SUBMESH, K_SKIN, K_GLOW };

#define GLOW_MAX 64        /* points kept of the current stroke */
#define GLOW_TEX 16        /* particle texture ids kept */
#define MISS_ANGLE 360.0f  /* tryToCut answer for "no cut"; callers test < 90 */
#define SUBMESH_COUNT 4

typedef struct { int res_id, w, h, loaded, color_tex, active; } Tex;        /* Texture, RTT */
typedef struct { float m[4][4]; float tx, ty; int uniform; } Mat;            /* esUtil layout */
typedef struct { int vs, fs, gl_id; } Prog;
typedef struct {
	int tex_id, tex_handle, tex_coords;
	float cx, cy, w, h, angle, scale, color[4], brightness, alpha;
} Spr;
typedef struct { int *data; int size; } Arr;
typedef struct {
	int max, tex[8], ntex;
	float duration, elapsed, life[2], pos[4], rate, spin[4], speed[2], rot[2], size[4];
	float start[4], end[4];
} Ps;
typedef struct { int digits, fraction, builder; float number, args[3], left, top; } Num;
typedef struct { int tex_id, h_chars, v_chars, first, count, last_char; float args[3]; } Tb;
typedef struct { int file_id, model_type; } MeshS;
typedef struct { int mesh, start, count; float cx, cy; } Sub;
typedef struct { int mesh_id, bones_location; float time; } Skin;
typedef struct {
	float x[GLOW_MAX], y[GLOW_MAX];
	int n, id, ended, tex[GLOW_TEX], ntex, tex_id, ejects, eject_kind, eject_type, eject_count;
	float cut[3], ps[3], time, particle_time;
} Glow;

typedef struct {
	int kind, pinned, next_free;
	union {
		Tex tex; Mat mat; Prog prog; Spr spr; Arr arr; Ps ps; Num num; Tb tb; MeshS mesh;
		Sub sub; Skin skin; Glow *glow;
	} u;
} Obj;

#define CHUNK 256
#define MAX_CHUNKS 4096

static Obj *chunks[MAX_CHUNKS];
static int n_slots = 1;                 /* slot 0 is "no object" */
static int free_head, free_tail;        /* FIFO of freed slots */
static char lock_flag;

static void lock(void) { while (__atomic_test_and_set(&lock_flag, __ATOMIC_ACQUIRE)) sched_yield(); }
static void unlock(void) { __atomic_clear(&lock_flag, __ATOMIC_RELEASE); }

static Obj *slot(jint h)
{
	Obj *c;
	if (h <= 0 || h >= MAX_CHUNKS * CHUNK)
		return NULL;
	c = __atomic_load_n(&chunks[h / CHUNK], __ATOMIC_ACQUIRE);
	return c ? &c[h % CHUNK] : NULL;
}

static Obj *get(jint h, int kind)
{
	Obj *o = slot(h);
	return (o && o->kind == kind) ? o : NULL;
}

/* Takes a free slot (oldest freed first), cleared and typed; NULL when out of memory. */
static Obj *alloc_raw(int kind, jint *h)          /* lock held */
{
	Obj *o;
	*h = 0;
	if (free_head) {
		o = slot(free_head);
		*h = free_head;
		free_head = o->next_free;
		if (!free_head) free_tail = 0;
	} else {
		Obj *c;
		if (n_slots >= MAX_CHUNKS * CHUNK)
			return NULL;
		c = chunks[n_slots / CHUNK];
		if (!c) {
			if (!(c = calloc(CHUNK, sizeof(Obj)))) return NULL;
			__atomic_store_n(&chunks[n_slots / CHUNK], c, __ATOMIC_RELEASE);
		}
		o = &c[n_slots % CHUNK];
		*h = n_slots++;
	}
	memset(o, 0, sizeof *o);
	o->kind = kind;
	return o;
}

/* ---- global state ---- */
static int engine_h, texmgr_h, shadermgr_h, viewmat_h, program_ids;
static struct {
	int screen_w, screen_h, started, bound_tex, flushes;
	float time;
	float glow_fade, glow_depth;
	int glow_tex, glow_init_tex;
} G;

typedef struct { int k1, k2, v1, v2; } Entry;
typedef struct { Entry *e; int n, cap; } Map;
static Map textures, programs, files;   /* (id)->handle, (vs,fs)->handle, (id)->(offset,size) */
static int *atlas_data, atlas_len, *anim_data, anim_len;

static Entry *map_get(Map *m, int k1, int k2, int add)     /* lock held */
{
	int i;
	for (i = 0; i < m->n; i++)
		if (m->e[i].k1 == k1 && m->e[i].k2 == k2)
			return &m->e[i];
	if (!add)
		return NULL;
	if (m->n == m->cap) {
		int cap = m->cap ? m->cap * 2 : 16;
		Entry *e = realloc(m->e, cap * sizeof(Entry));
		if (!e) return NULL;
		m->e = e;
		m->cap = cap;
	}
	memset(&m->e[m->n], 0, sizeof(Entry));
	m->e[m->n].k1 = k1;
	m->e[m->n].k2 = k2;
	return &m->e[m->n++];
}

static void identity(Mat *m)
{
	memset(m->m, 0, sizeof m->m);
	m->m[0][0] = m->m[1][1] = m->m[2][2] = m->m[3][3] = 1;
}

static void init_locked(void)
{
	static const int kinds[4] = { K_ENGINE, K_TEXMGR, K_SHADERMGR, K_MATRIX };
	int *hs[4] = { &engine_h, &texmgr_h, &shadermgr_h, &viewmat_h }, i;
	Obj *o;
	if (engine_h) return;
	for (i = 3; i >= 0; i--)                 /* engine last: its handle marks "done" */
		if ((o = alloc_raw(kinds[i], hs[i]))) o->pinned = 1;
	if ((o = slot(viewmat_h))) identity(&o->u.mat);
}

static Obj *new_obj(int kind, jint *h)
{
	Obj *o;
	lock();
	init_locked();
	o = alloc_raw(kind, h);
	unlock();
	return o;
}

/* Frees h when its type is k1 or k2 and it is not pinned. */
static void del(jint h, int k1, int k2)
{
	Obj *o;
	lock();
	o = slot(h);
	if (o && o->kind != K_FREE && (o->kind == k1 || o->kind == k2) && !o->pinned) {
		if (o->kind == K_INTARRAY) free(o->u.arr.data);
		if (o->kind == K_GLOW) free(o->u.glow);
		memset(o, 0, sizeof *o);
		if (free_tail) slot(free_tail)->next_free = h; else free_head = h;
		free_tail = h;
	}
	unlock();
}

static jint singleton(int *which)
{
	jint h;
	lock();
	init_locked();
	h = *which;
	unlock();
	return h;
}

/* ---------------------------------------------------------------- texture sizes ------------ */

/* Calls static int JNILibrary.<name>(int). Returns 0 with the Java exception left pending. The
 * class is looked up per call, through the caller's class loader (safe across Robolectric
 * sandboxes, which each load their own JNILibrary). */
static int java_size(JNIEnv *env, const char *name, int id, int *w, int *h)
{
	jclass c = (*env)->FindClass(env, "com/brarotra/ndk/JNILibrary");
	jmethodID m;
	jint v;
	if (!c) return 0;
	m = (*env)->GetStaticMethodID(env, c, name, "(I)I");
	if (!m) { (*env)->DeleteLocalRef(env, c); return 0; }
	v = (*env)->CallStaticIntMethod(env, c, m, (jint)id);
	(*env)->DeleteLocalRef(env, c);
	if ((*env)->ExceptionCheck(env)) return 0;
	*w = (int)(((unsigned)v >> 16) & 0xffff);
	*h = (int)((unsigned)v & 0xffff);
	return 1;
}

/* Size for a texture/atlas id: the atlas region when known, else JNILibrary.getTexSize. */
static int size_of_id(JNIEnv *env, int id, int *w, int *h)
{
	int i, found = 0;
	lock();
	for (i = 0; atlas_data && i + 5 < atlas_len && atlas_data[i] != 0; i += 6)
		if (atlas_data[i] == id && atlas_data[i + 4] > 0 && atlas_data[i + 5] > 0) {
			*w = atlas_data[i + 4];
			*h = atlas_data[i + 5];
			found = 1;
			break;
		}
	unlock();
	return found || java_size(env, "getTexSize", id, w, h);
}

/* Size of a Texture / RenderToTexture object (ITexture view). Unknown handle: 0 x 0. */
static int size_of_texobj(JNIEnv *env, jint h, int *w, int *hh)
{
	Obj *o = slot(h);
	*w = *hh = 0;
	if (o && o->kind == K_RTT) { *w = o->u.tex.w; *hh = o->u.tex.h; return 1; }
	if (!o || o->kind != K_TEXTURE) return 1;
	if (o->u.tex.loaded) { *w = o->u.tex.w; *hh = o->u.tex.h; return 1; }
	return size_of_id(env, o->u.tex.res_id, w, hh);
}

static jint texobj_dim(JNIEnv *env, jint h, int want_h)
{
	int w, hh;
	if (!size_of_texobj(env, h, &w, &hh)) return 0;
	return want_h ? hh : w;
}

/* ---------------------------------------------------------------- JNI boilerplate ---------- */

#define GFX(ret, name) JNIEXPORT ret JNICALL Java_com_brarotra_ndk_graphics_NDK_1GraphicsJNI_##name
#define GLW(ret, name) JNIEXPORT ret JNICALL Java_com_brarotra_ndk_glow_NDK_1GlowJNI_##name
#define MSH(ret, name) JNIEXPORT ret JNICALL Java_com_brarotra_ndk_mesh_NDK_1MeshJNI_##name
#define LIB(ret, name) JNIEXPORT ret JNICALL Java_com_brarotra_ndk_JNILibrary_##name
#define JNI_ARGS JNIEnv *env, jclass cls
#define SELF jint h, jobject self

#define WITH(type, field, kind) Obj *o_ = get(h, kind); type *p = o_ ? &o_->u.field : NULL

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	lock();
	init_locked();
	unlock();
	return JNI_VERSION_1_6;
}

/* ---------------------------------------------------------------- JNILibrary -------------- */

LIB(void, deviceReset)(JNI_ARGS, jint w, jint h) { G.screen_w = w; G.screen_h = h; }
LIB(void, step)(JNI_ARGS, jfloat dt) { G.time += dt; }
LIB(void, appStart)(JNI_ARGS) { G.started = 1; }
LIB(void, appEnd)(JNI_ARGS) { G.started = 0; }
LIB(void, bindTexture)(JNI_ARGS, jint resid) { G.bound_tex = resid; }

/* Keeps a private copy of a Java int[] (null clears it). */
static void keep_ints(JNIEnv *env, jintArray a, int **dst, int *len)
{
	int n = a ? (*env)->GetArrayLength(env, a) : 0, *buf = NULL, *old;
	if (n > 0) {
		buf = malloc(n * sizeof(int));
		if (!buf) return;
		(*env)->GetIntArrayRegion(env, a, 0, n, buf);
	}
	lock();
	old = *dst;
	*dst = buf;
	*len = buf ? n : 0;
	unlock();
	free(old);
}

/* Six ints per atlas region (key, texture id or -1, x, y, width, height), closed by a 0. */
LIB(void, setTextureData)(JNI_ARGS, jintArray data) { keep_ints(env, data, &atlas_data, &atlas_len); }
LIB(void, setAnimationData)(JNI_ARGS, jintArray data) { keep_ints(env, data, &anim_data, &anim_len); }

/* Records id -> (offset, size); the descriptor itself is not read. */
LIB(void, passNativeFileInfo)(JNI_ARGS, jint id, jobject fd, jint offset, jint size)
{
	Entry *e;
	lock();
	e = map_get(&files, id, 0, 1);
	if (e) { e->v1 = offset; e->v2 = size; }
	unlock();
}

/* ---------------------------------------------------------------- singletons, constants --- */

GFX(jint, GameEngine_1getInstance)(JNI_ARGS) { return singleton(&engine_h); }
GFX(void, delete_1GameEngine)(JNI_ARGS, jint h) { del(h, K_ENGINE, K_ENGINE); }
/* The engine's projection-view matrix: identity until Camera2D loads its frustum into it. */
GFX(jint, GameEngine_1getPojectViewMat)(JNI_ARGS, SELF) { return get(h, K_ENGINE) ? singleton(&viewmat_h) : 0; }
GFX(jint, TextureManager_1getInstance)(JNI_ARGS) { return singleton(&texmgr_h); }
GFX(void, delete_1TextureManager)(JNI_ARGS, jint h) { del(h, K_TEXMGR, K_TEXMGR); }
GFX(jint, ShaderManager_1getInstance)(JNI_ARGS) { return singleton(&shadermgr_h); }
GFX(void, delete_1ShaderManager)(JNI_ARGS, jint h) { del(h, K_SHADERMGR, K_SHADERMGR); }

/* Vertex attribute locations, shader source ids, flip flags and particle sentinels: distinct. */
GFX(jint, VERTEX_1ARRAY_1get)(JNI_ARGS) { return 0; }
GFX(jint, COLOR_1ARRAY_1get)(JNI_ARGS) { return 1; }
GFX(jint, TEXCOORD_1ARRAY_1get)(JNI_ARGS) { return 2; }
GFX(jint, BLEND_1INDICES_1ARRAY_1get)(JNI_ARGS) { return 3; }
GFX(jint, BLEND_1WEIGHTS_1ARRAY_1get)(JNI_ARGS) { return 4; }
GFX(jint, TEXCOORD_1ARRAY2_1get)(JNI_ARGS) { return 5; }
GFX(jint, textureonly_1vertex_1get)(JNI_ARGS) { return 1; }
GFX(jint, textureonly_1frag_1get)(JNI_ARGS) { return 2; }
GFX(jint, texture2_1vertex_1get)(JNI_ARGS) { return 3; }
GFX(jint, texture2_1frag_1get)(JNI_ARGS) { return 4; }
GFX(jint, skinned_1vertex_1get)(JNI_ARGS) { return 5; }
GFX(jint, Sprite_1NoInverse_1get)(JNI_ARGS) { return 0; }
GFX(jint, Sprite_1InverseX_1get)(JNI_ARGS) { return 1; }
GFX(jint, Sprite_1InverseY_1get)(JNI_ARGS) { return 2; }
GFX(jint, ParticleSystem_1DurationInfinity_1get)(JNI_ARGS) { return -1; }
GFX(jint, ParticleSystem_1StartSizeEqualToEndSize_1get)(JNI_ARGS) { return -2; }

/* ---------------------------------------------------------------- textures ---------------- */

/* One pinned Texture per id, the same handle for the same id. */
GFX(jint, TextureManager_1getTexture_1_1SWIG_11)(JNI_ARGS, SELF, jint id)
{
	Entry *e;
	jint t = 0;
	if (!get(h, K_TEXMGR)) return 0;
	lock();
	e = map_get(&textures, id, 0, 1);
	if (e && !get(e->v1, K_TEXTURE)) {
		Obj *o = alloc_raw(K_TEXTURE, &e->v1);
		if (o) { o->pinned = 1; o->u.tex.res_id = id; }
	}
	if (e) t = e->v1;
	unlock();
	return t;
}

GFX(jint, Texture_1SWIGUpcast)(JNI_ARGS, jint h) { return h; }
GFX(void, delete_1Texture)(JNI_ARGS, jint h) { del(h, K_TEXTURE, K_TEXTURE); }
GFX(void, delete_1ITexture)(JNI_ARGS, jint h) { del(h, K_TEXTURE, K_RTT); }
GFX(void, Texture_1bindTexture)(JNI_ARGS, SELF) { }
GFX(void, ITexture_1bindTexture)(JNI_ARGS, SELF) { }

/* Uploads through JNILibrary.texImage2D and keeps the size it answers. */
GFX(void, Texture_1load)(JNI_ARGS, SELF)
{
	Obj *o = get(h, K_TEXTURE);
	int w, hh;
	if (o && java_size(env, "texImage2D", o->u.tex.res_id, &w, &hh)) {
		o->u.tex.w = w;
		o->u.tex.h = hh;
		o->u.tex.loaded = 1;
	}
}

GFX(jint, Texture_1getAltasWidth)(JNI_ARGS, SELF) { return get(h, K_TEXTURE) ? texobj_dim(env, h, 0) : 0; }
GFX(jint, Texture_1getAltasHeight)(JNI_ARGS, SELF) { return get(h, K_TEXTURE) ? texobj_dim(env, h, 1) : 0; }
GFX(jint, ITexture_1getAltasWidth)(JNI_ARGS, SELF) { return texobj_dim(env, h, 0); }
GFX(jint, ITexture_1getAltasHeight)(JNI_ARGS, SELF) { return texobj_dim(env, h, 1); }

GFX(jint, new_1RenderToTexture)(JNI_ARGS) { jint h; new_obj(K_RTT, &h); return h; }
GFX(void, delete_1RenderToTexture)(JNI_ARGS, jint h) { del(h, K_RTT, K_RTT); }
GFX(jint, RenderToTexture_1SWIGUpcast)(JNI_ARGS, jint h) { return h; }
GFX(void, RenderToTexture_1initiate)(JNI_ARGS, SELF, jint w, jint hh)
{
	WITH(Tex, tex, K_RTT);
	if (p) { p->w = w; p->h = hh; }
}
GFX(void, RenderToTexture_1active)(JNI_ARGS, SELF) { WITH(Tex, tex, K_RTT); if (p) p->active = 1; }
GFX(void, RenderToTexture_1deactive)(JNI_ARGS, SELF) { WITH(Tex, tex, K_RTT); if (p) p->active = 0; }
GFX(void, RenderToTexture_1prepareRender)(JNI_ARGS, SELF) { }
GFX(void, RenderToTexture_1unBindFramebuffer)(JNI_ARGS, SELF) { }
GFX(void, RenderToTexture_1bindTexture)(JNI_ARGS, SELF) { }
GFX(void, RenderToTexture_1bindColorTexture)(JNI_ARGS, SELF, jint id) { WITH(Tex, tex, K_RTT); if (p) p->color_tex = id; }
GFX(jint, RenderToTexture_1getAltasWidth)(JNI_ARGS, SELF) { WITH(Tex, tex, K_RTT); return p ? p->w : 0; }
GFX(jint, RenderToTexture_1getAltasHeight)(JNI_ARGS, SELF) { WITH(Tex, tex, K_RTT); return p ? p->h : 0; }

/* ---------------------------------------------------------------- shaders ----------------- */

/* One pinned ProgramObject per (vertex, fragment) pair, with a distinct program id. */
GFX(jint, ShaderManager_1getProgramObject)(JNI_ARGS, SELF, jint vs, jint fs)
{
	Entry *e;
	jint p = 0;
	if (!get(h, K_SHADERMGR)) return 0;
	lock();
	e = map_get(&programs, vs, fs, 1);
	if (e && !get(e->v1, K_PROGRAM)) {
		Obj *o = alloc_raw(K_PROGRAM, &e->v1);
		if (o) {
			o->pinned = 1;
			o->u.prog.vs = vs;
			o->u.prog.fs = fs;
			o->u.prog.gl_id = ++program_ids;
		}
	}
	if (e) p = e->v1;
	unlock();
	return p;
}
GFX(void, delete_1ProgramObject)(JNI_ARGS, jint h) { del(h, K_PROGRAM, K_PROGRAM); }
GFX(jint, ProgramObject_1getId)(JNI_ARGS, SELF) { WITH(Prog, prog, K_PROGRAM); return p ? p->gl_id : 0; }
GFX(void, ProgramObject_1useProgram)(JNI_ARGS, SELF) { }

/* ---------------------------------------------------------------- matrices (esUtil) ------- */
/* Same layout and operations as the OpenGL ES 2.0 Programming Guide's esUtil (m[3][*] holds the
 * translation; each op pre-multiplies in array terms), except: esRotate takes RADIANS (the game
 * passes radians), and esFrustum accepts bottom > top (Camera2D flips y that way); it only skips
 * zero-sized or non-positive near/far frusta. */

static Mat *mat(jint h) { Obj *o = get(h, K_MATRIX); return o ? &o->u.mat : NULL; }

static void mat_mul(Mat *dst, const Mat *a, const Mat *b)
{
	float t[4][4];
	int i, j;
	for (i = 0; i < 4; i++)
		for (j = 0; j < 4; j++)
			t[i][j] = a->m[i][0] * b->m[0][j] + a->m[i][1] * b->m[1][j]
				+ a->m[i][2] * b->m[2][j] + a->m[i][3] * b->m[3][j];
	for (i = 0; i < 4; i++)
		for (j = 0; j < 4; j++)
			dst->m[i][j] = t[i][j];
}

GFX(jint, new_1ESMatrix)(JNI_ARGS) { jint h; Obj *o = new_obj(K_MATRIX, &h); if (o) identity(&o->u.mat); return h; }
GFX(void, delete_1ESMatrix)(JNI_ARGS, jint h) { del(h, K_MATRIX, K_MATRIX); }
GFX(void, esMatrixLoadIdentity)(JNI_ARGS, SELF) { Mat *m = mat(h); if (m) identity(m); }

GFX(void, esScale)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat z)
{
	Mat *m = mat(h);
	int j;
	if (m)
		for (j = 0; j < 4; j++) { m->m[0][j] *= x; m->m[1][j] *= y; m->m[2][j] *= z; }
}

GFX(void, esTranslate)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat z)
{
	Mat *m = mat(h);
	int j;
	if (m)
		for (j = 0; j < 4; j++)
			m->m[3][j] += m->m[0][j] * x + m->m[1][j] * y + m->m[2][j] * z;
}

GFX(void, esRotate)(JNI_ARGS, SELF, jfloat angle, jfloat x, jfloat y, jfloat z)
{
	Mat *m = mat(h), r;
	double s, c, mag = m_sqrt((double)x * x + (double)y * y + (double)z * z);
	float k, xs, ys, zs;
	if (!m || !(mag > 0)) return;
	m_sincos(angle, &s, &c);
	x /= mag; y /= mag; z /= mag;
	k = 1 - (float)c;
	xs = x * (float)s; ys = y * (float)s; zs = z * (float)s;
	identity(&r);
	r.m[0][0] = k * x * x + (float)c; r.m[0][1] = k * x * y - zs;        r.m[0][2] = k * z * x + ys;
	r.m[1][0] = k * x * y + zs;       r.m[1][1] = k * y * y + (float)c;  r.m[1][2] = k * y * z - xs;
	r.m[2][0] = k * z * x - ys;       r.m[2][1] = k * y * z + xs;        r.m[2][2] = k * z * z + (float)c;
	mat_mul(m, &r, m);
}

GFX(void, esFrustum)(JNI_ARGS, SELF, jfloat l, jfloat r, jfloat b, jfloat t, jfloat n, jfloat f)
{
	Mat *m = mat(h), fr;
	float dx = r - l, dy = t - b, dz = f - n;
	if (!m || dx == 0 || dy == 0 || dz == 0 || !(n > 0) || !(f > 0)) return;
	memset(&fr, 0, sizeof fr);
	fr.m[0][0] = 2 * n / dx;
	fr.m[1][1] = 2 * n / dy;
	fr.m[2][0] = (r + l) / dx;
	fr.m[2][1] = (t + b) / dy;
	fr.m[2][2] = -(n + f) / dz;
	fr.m[2][3] = -1;
	fr.m[3][2] = -2 * n * f / dz;
	mat_mul(m, &fr, m);
}

/* dst = matrix1 x matrix2 (esMatrixMultiply(result, srcA, srcB) order; dst may alias either). */
GFX(void, esMatrixMultiply)(JNI_ARGS, jint h1, jobject o1, jint h2, jobject o2, jint h3, jobject o3)
{
	Mat *a = mat(h1), *b = mat(h2), *d = mat(h3);
	if (a && b && d) mat_mul(d, a, b);
}

/* Transforms (x, y, 0, 1) as GL would (the matrix uploaded untransposed) and keeps x/w, y/w
 * (x, y when w is 0) for getTempX/getTempY. */
GFX(void, ESMatrix_1transform_1_1SWIG_10)(JNI_ARGS, SELF, jfloat x, jfloat y)
{
	Mat *m = mat(h);
	float tx, ty, w;
	if (!m) return;
	tx = x * m->m[0][0] + y * m->m[1][0] + m->m[3][0];
	ty = x * m->m[0][1] + y * m->m[1][1] + m->m[3][1];
	w = x * m->m[0][3] + y * m->m[1][3] + m->m[3][3];
	m->tx = w != 0 ? tx / w : tx;
	m->ty = w != 0 ? ty / w : ty;
}
GFX(jfloat, ESMatrix_1getTempX)(JNI_ARGS, SELF) { Mat *m = mat(h); return m ? m->tx : 0; }
GFX(jfloat, ESMatrix_1getTempY)(JNI_ARGS, SELF) { Mat *m = mat(h); return m ? m->ty : 0; }
GFX(void, ESMatrix_1glUniformMatrix)(JNI_ARGS, SELF, jint loc) { Mat *m = mat(h); if (m) m->uniform = loc; }

/* ---------------------------------------------------------------- sprites ----------------- */

static Spr *spr(jint h) { Obj *o = get(h, K_SPRITE); return o ? &o->u.spr : NULL; }

GFX(jint, new_1Sprite2D_1_1SWIG_12)(JNI_ARGS)
{
	jint h;
	Obj *o = new_obj(K_SPRITE, &h);
	if (o) {
		Spr *s = &o->u.spr;
		s->scale = s->brightness = s->alpha = 1;
		s->color[0] = s->color[1] = s->color[2] = s->color[3] = 1;
	}
	return h;
}
GFX(void, delete_1Sprite2D)(JNI_ARGS, jint h) { del(h, K_SPRITE, K_SPRITE); }
GFX(void, delete_1Sprite)(JNI_ARGS, jint h) { del(h, K_SPRITE, K_SPRITE); }
GFX(jint, Sprite2D_1SWIGUpcast)(JNI_ARGS, jint h) { return h; }

static void set_tex_id(jint h, jint id) { Spr *s = spr(h); if (s) { s->tex_id = id; s->tex_handle = 0; } }
GFX(void, Sprite_1setTexId)(JNI_ARGS, SELF, jint id) { set_tex_id(h, id); }
GFX(void, Sprite2D_1setTexId)(JNI_ARGS, SELF, jint id) { set_tex_id(h, id); }
GFX(void, Sprite2D_1setTexture)(JNI_ARGS, SELF, jint t, jobject tex) { Spr *s = spr(h); if (s) { s->tex_handle = t; s->tex_id = 0; } }

/* Size of the sprite's texture: the ITexture given by setTexture, else the id from setTexId. */
static int sprite_tex(JNIEnv *env, Spr *s, int *w, int *h)
{
	*w = *h = 0;
	if (s->tex_handle) return size_of_texobj(env, s->tex_handle, w, h);
	return s->tex_id ? size_of_id(env, s->tex_id, w, h) : 1;
}

GFX(void, Sprite2D_1setHeightConstrainProportion)(JNI_ARGS, SELF, jfloat hh)
{
	Spr *s = spr(h);
	int tw, th;
	if (!s || !sprite_tex(env, s, &tw, &th)) return;
	s->h = hh;
	s->w = (tw > 0 && th > 0) ? hh * tw / th : hh;
}

GFX(void, Sprite2D_1setWidthConstrainProportion)(JNI_ARGS, SELF, jfloat w)
{
	Spr *s = spr(h);
	int tw, th;
	if (!s || !sprite_tex(env, s, &tw, &th)) return;
	s->w = w;
	s->h = (tw > 0 && th > 0) ? w * th / tw : w;
}

/* setSize keeps the centre. */
GFX(void, Sprite2D_1setSize)(JNI_ARGS, SELF, jfloat w, jfloat hh) { Spr *s = spr(h); if (s) { s->w = w; s->h = hh; } }
GFX(jfloat, Sprite2D_1getWidth)(JNI_ARGS, SELF) { Spr *s = spr(h); return s ? s->w : 0; }
GFX(jfloat, Sprite2D_1getHeight)(JNI_ARGS, SELF) { Spr *s = spr(h); return s ? s->h : 0; }
GFX(void, Sprite2D_1setLeftTop)(JNI_ARGS, SELF, jfloat l, jfloat t)
{
	Spr *s = spr(h);
	if (s) { s->cx = l + s->w / 2; s->cy = t + s->h / 2; }
}
GFX(jfloat, Sprite2D_1getTop)(JNI_ARGS, SELF) { Spr *s = spr(h); return s ? s->cy - s->h / 2 : 0; }
GFX(jfloat, Sprite2D_1getRight)(JNI_ARGS, SELF) { Spr *s = spr(h); return s ? s->cx + s->w / 2 : 0; }
GFX(void, Sprite2D_1bindTexCoords)(JNI_ARGS, SELF, jint type) { Spr *s = spr(h); if (s) s->tex_coords = type; }
GFX(void, Sprite2D_1bindVertices)(JNI_ARGS, SELF) { }
GFX(void, Sprite2D_1updateVertices)(JNI_ARGS, SELF) { }

GFX(void, Sprite_1setPosition_1_1SWIG_10)(JNI_ARGS, SELF, jfloat x, jfloat y) { Spr *s = spr(h); if (s) { s->cx = x; s->cy = y; } }
GFX(void, Sprite_1setPosition_1_1SWIG_11)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat angle)
{
	Spr *s = spr(h);
	if (s) { s->cx = x; s->cy = y; s->angle = angle; }
}
GFX(void, Sprite_1move)(JNI_ARGS, SELF, jfloat dx, jfloat dy) { Spr *s = spr(h); if (s) { s->cx += dx; s->cy += dy; } }
GFX(void, Sprite_1setScale)(JNI_ARGS, SELF, jfloat k) { Spr *s = spr(h); if (s) s->scale = k; }
GFX(void, Sprite_1setColor_1_1SWIG_10)(JNI_ARGS, SELF, jfloat b) { Spr *s = spr(h); if (s) s->brightness = b; }
/* Kept in call order; the wrapper names them (a, r, g, b), callers pass (r, g, b, a). */
GFX(void, Sprite_1setColor_1_1SWIG_12)(JNI_ARGS, SELF, jfloat c0, jfloat c1, jfloat c2, jfloat c3)
{
	Spr *s = spr(h);
	if (s) { s->color[0] = c0; s->color[1] = c1; s->color[2] = c2; s->color[3] = c3; }
}
GFX(void, Sprite_1bindTexture)(JNI_ARGS, SELF) { }
GFX(void, Sprite_1render)(JNI_ARGS, SELF, jfloat a) { Spr *s = spr(h); if (s) s->alpha = a; }
GFX(void, Sprite_1renderAsUI)(JNI_ARGS, SELF, jfloat a) { Spr *s = spr(h); if (s) s->alpha = a; }
GFX(void, Sprite_1flush)(JNI_ARGS, jboolean finish) { G.flushes++; }

/* ---------------------------------------------------------------- IntArray ---------------- */

GFX(jint, new_1IntArray)(JNI_ARGS, jint n)
{
	jint h;
	int *d = calloc(n > 0 ? n : 1, sizeof(int));
	Obj *o = d ? new_obj(K_INTARRAY, &h) : NULL;
	if (!o) { free(d); return 0; }
	o->u.arr.data = d;
	o->u.arr.size = n > 0 ? n : 0;
	return h;
}
GFX(void, delete_1IntArray)(JNI_ARGS, jint h) { del(h, K_INTARRAY, K_INTARRAY); }
/* Java does not check the index; out-of-range writes are dropped here. */
GFX(void, IntArray_1set)(JNI_ARGS, SELF, jint i, jint v)
{
	WITH(Arr, arr, K_INTARRAY);
	if (p && i >= 0 && i < p->size) p->data[i] = v;
}

/* ---------------------------------------------------------------- particle system --------- */

static Ps *ps(jint h) { Obj *o = get(h, K_PARTICLES); return o ? &o->u.ps : NULL; }
static void set4(float *d, float a, float b, float c, float e) { d[0] = a; d[1] = b; d[2] = c; d[3] = e; }

GFX(jint, new_1ParticleSystem)(JNI_ARGS, jint max)
{
	jint h;
	Obj *o = new_obj(K_PARTICLES, &h);
	if (o) { o->u.ps.max = max; o->u.ps.duration = -1; }
	return h;
}
GFX(void, delete_1ParticleSystem)(JNI_ARGS, jint h) { del(h, K_PARTICLES, K_PARTICLES); }
GFX(void, ParticleSystem_1setDuration)(JNI_ARGS, SELF, jfloat d) { Ps *p = ps(h); if (p) p->duration = d; }
GFX(void, ParticleSystem_1setLife)(JNI_ARGS, SELF, jfloat l, jfloat d) { Ps *p = ps(h); if (p) { p->life[0] = l; p->life[1] = d; } }
GFX(void, ParticleSystem_1setPosition)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat z, jfloat w) { Ps *p = ps(h); if (p) set4(p->pos, x, y, z, w); }
GFX(void, ParticleSystem_1setEmissionRate)(JNI_ARGS, SELF, jfloat r) { Ps *p = ps(h); if (p) p->rate = r; }
GFX(void, ParticleSystem_1setSpin)(JNI_ARGS, SELF, jfloat start, jfloat start_dev, jfloat end, jfloat end_dev) { Ps *p = ps(h); if (p) set4(p->spin, start, start_dev, end, end_dev); }
GFX(void, ParticleSystem_1setLinarSpeed)(JNI_ARGS, SELF, jfloat s, jfloat d) { Ps *p = ps(h); if (p) { p->speed[0] = s; p->speed[1] = d; } }
GFX(void, ParticleSystem_1setRotation)(JNI_ARGS, SELF, jfloat r, jfloat i) { Ps *p = ps(h); if (p) { p->rot[0] = r; p->rot[1] = i; } }
GFX(void, ParticleSystem_1setSize)(JNI_ARGS, SELF, jfloat start, jfloat start_dev, jfloat end, jfloat end_dev) { Ps *p = ps(h); if (p) set4(p->size, start, start_dev, end, end_dev); }
GFX(void, ParticleSystem_1setColor_1_1SWIG_11)(JNI_ARGS, SELF, jfloat r, jfloat g, jfloat b, jfloat a)
{
	Ps *p = ps(h);
	if (p) { set4(p->start, r, g, b, a); set4(p->end, r, g, b, a); }
}
GFX(void, ParticleSystem_1setStartColor)(JNI_ARGS, SELF, jfloat r, jfloat g, jfloat b, jfloat a) { Ps *p = ps(h); if (p) set4(p->start, r, g, b, a); }
GFX(void, ParticleSystem_1setEndColor)(JNI_ARGS, SELF, jfloat r, jfloat g, jfloat b, jfloat a) { Ps *p = ps(h); if (p) set4(p->end, r, g, b, a); }
GFX(void, ParticleSystem_1addTexture)(JNI_ARGS, SELF, jint t) { Ps *p = ps(h); if (p && p->ntex < 8) p->tex[p->ntex++] = t; }
GFX(void, ParticleSystem_1reset)(JNI_ARGS, SELF) { Ps *p = ps(h); if (p) p->elapsed = 0; }
/* Advances the clock; true while the system is alive: infinite duration (< 0), or not yet past
 * duration plus the longest particle life. */
GFX(jboolean, ParticleSystem_1update)(JNI_ARGS, SELF, jfloat dt)
{
	Ps *p = ps(h);
	if (!p) return JNI_FALSE;
	p->elapsed += dt;
	return (p->duration < 0 || p->elapsed < p->duration + p->life[0] + p->life[1]) ? JNI_TRUE : JNI_FALSE;
}

/* ---------------------------------------------------------------- text -------------------- */

static Num *num(jint h) { Obj *o = get(h, K_NUMTEXT); return o ? &o->u.num : NULL; }
static jint new_num(int digits, int fraction)
{
	jint h;
	Obj *o = new_obj(K_NUMTEXT, &h);
	if (o) { o->u.num.digits = digits; o->u.num.fraction = fraction; }
	return h;
}
GFX(jint, new_1NumberText)(JNI_ARGS, jint d) { return new_num(d, 0); }
GFX(jint, new_1LeftAlignedNumberText)(JNI_ARGS, jint d) { return new_num(d, 0); }
GFX(jint, new_1FixedNumberText)(JNI_ARGS, jint d, jint f) { return new_num(d, f); }
GFX(void, delete_1NumberText)(JNI_ARGS, jint h) { del(h, K_NUMTEXT, K_NUMTEXT); }
GFX(void, delete_1LeftAlignedNumberText)(JNI_ARGS, jint h) { del(h, K_NUMTEXT, K_NUMTEXT); }
GFX(void, delete_1FixedNumberText)(JNI_ARGS, jint h) { del(h, K_NUMTEXT, K_NUMTEXT); }
GFX(jint, LeftAlignedNumberText_1SWIGUpcast)(JNI_ARGS, jint h) { return h; }
GFX(jint, FixedNumberText_1SWIGUpcast)(JNI_ARGS, jint h) { return h; }
GFX(void, NumberText_1setNumber)(JNI_ARGS, SELF, jfloat v) { Num *n = num(h); if (n) n->number = v; }
GFX(void, NumberText_1initiate)(JNI_ARGS, SELF, jint b, jobject builder, jfloat x, jfloat y, jfloat z)
{
	Num *n = num(h);
	if (n) { n->builder = b; n->args[0] = x; n->args[1] = y; n->args[2] = z; }
}
GFX(void, NumberText_1renderAsUI)(JNI_ARGS, SELF) { }
GFX(void, LeftAlignedNumberText_1setLeftTop)(JNI_ARGS, SELF, jfloat l, jfloat t) { Num *n = num(h); if (n) { n->left = l; n->top = t; } }

GFX(jint, new_1SpriteTextBuilder)(JNI_ARGS, jint tex, jint hc, jint vc, jint first, jint count)
{
	jint h;
	Obj *o = new_obj(K_TEXTBUILDER, &h);
	if (o) {
		Tb *t = &o->u.tb;
		t->tex_id = tex; t->h_chars = hc; t->v_chars = vc; t->first = first; t->count = count;
	}
	return h;
}
GFX(void, delete_1SpriteTextBuilder)(JNI_ARGS, jint h) { del(h, K_TEXTBUILDER, K_TEXTBUILDER); }
/* Cell height / cell width of the character grid: (texH / vChars) / (texW / hChars); 1 when any
 * of them is 0. */
GFX(jfloat, SpriteTextBuilder_1getHeightWidthRate)(JNI_ARGS, SELF)
{
	WITH(Tb, tb, K_TEXTBUILDER);
	int w, hh;
	if (!p || !size_of_id(env, p->tex_id, &w, &hh)) return 0;
	if (w <= 0 || hh <= 0 || p->h_chars <= 0 || p->v_chars <= 0) return 1;
	return ((float)hh / p->v_chars) / ((float)w / p->h_chars);
}
GFX(void, SpriteTextBuilder_1draw)(JNI_ARGS, SELF, jchar c, jfloat x, jfloat y, jfloat size)
{
	WITH(Tb, tb, K_TEXTBUILDER);
	if (p) { p->last_char = c; p->args[0] = x; p->args[1] = y; p->args[2] = size; }
}

/* ---------------------------------------------------------------- meshes ------------------ */

/* A model stands in as SUBMESH_COUNT parts with these centres (model units); a combined range's
 * centre is the mean of its parts, so every range [start, start + count) has its own centre and
 * the whole model sits near the origin. The range is clipped to the parts that exist. */
static const float part_centre[SUBMESH_COUNT][2] = {
	{ -0.30f, 0.20f }, { 0.25f, 0.30f }, { -0.20f, -0.25f }, { 0.30f, -0.20f } };

MSH(jint, new_1Mesh)(JNI_ARGS) { jint h; new_obj(K_MESH, &h); return h; }
MSH(void, delete_1Mesh)(JNI_ARGS, jint h) { del(h, K_MESH, K_MESH); }
MSH(void, Mesh_1initiate)(JNI_ARGS, SELF, jint file, jint type)
{
	WITH(MeshS, mesh, K_MESH);
	if (p) { p->file_id = file; p->model_type = type; }
}
MSH(jint, Mesh_1getSubMeshCount)(JNI_ARGS, SELF) { return get(h, K_MESH) ? SUBMESH_COUNT : 0; }
MSH(void, Mesh_1combineSubMeshes)(JNI_ARGS, SELF, jint sh, jobject sub, jint start, jint count)
{
	Obj *o = get(sh, K_SUBMESH);
	Sub *s;
	float x = 0, y = 0;
	int i, n = 0;
	if (!get(h, K_MESH) || !o) return;
	s = &o->u.sub;
	for (i = start; i < start + count && i < SUBMESH_COUNT; i++)
		if (i >= 0) { x += part_centre[i][0]; y += part_centre[i][1]; n++; }
	s->mesh = h;
	s->start = start;
	s->count = count;
	s->cx = n ? x / n : 0;
	s->cy = n ? y / n : 0;
}
MSH(jint, new_1SubMesh)(JNI_ARGS) { jint h; new_obj(K_SUBMESH, &h); return h; }
MSH(void, delete_1SubMesh)(JNI_ARGS, jint h) { del(h, K_SUBMESH, K_SUBMESH); }
MSH(void, SubMesh_1render)(JNI_ARGS, SELF) { }
MSH(jfloat, SubMesh_1getCenterX)(JNI_ARGS, SELF) { WITH(Sub, sub, K_SUBMESH); return p ? p->cx : 0; }
MSH(jfloat, SubMesh_1getCenterY)(JNI_ARGS, SELF) { WITH(Sub, sub, K_SUBMESH); return p ? p->cy : 0; }

MSH(jint, new_1SkinnedController)(JNI_ARGS) { jint h; new_obj(K_SKIN, &h); return h; }
MSH(void, delete_1SkinnedController)(JNI_ARGS, jint h) { del(h, K_SKIN, K_SKIN); }
MSH(void, SkinnedController_1initiate)(JNI_ARGS, SELF, jint mesh_id) { WITH(Skin, skin, K_SKIN); if (p) { p->mesh_id = mesh_id; p->time = 0; } }
MSH(void, SkinnedController_1animator)(JNI_ARGS, SELF, jfloat dt, jint bones_location) { WITH(Skin, skin, K_SKIN); if (p) { p->time += dt; p->bones_location = bones_location; } }

/* ---------------------------------------------------------------- glow track (blade) ------ */
/*
 * A track keeps the points of the current stroke (the last GLOW_MAX) and a stroke id (starts at
 * 1: FoodPiece uses 0 for cuts made without a stroke, and a stroke id equal to a piece's sliceId
 * could not cut it).
 *  - addPoint(x, y, isCut) returns true when the point was added, false when it equals the
 *    stroke's previous point (SliceController counts length and sets "moved" only on true).
 *    isCut = true is the stroke's last point (finger lifted; SliceController then reports
 *    onSliceResult(getId())): the point is added, the stroke is closed and the id advances, so
 *    that report closes the combo just as increaseId does after an idle pause. The next addPoint
 *    then starts a fresh stroke (points cleared), so strokes are never joined.
 *  - increaseId advances the id, starts a new stroke that keeps only the last point as its
 *    anchor (the finger is still down), and returns the NEW id (the caller passes it to
 *    onSliceResult to close the previous combo).
 *  - tryToCut(x, y, width) tests the latest segment (last two points): when (x, y) lies within
 *    width of it, the answer is the segment's direction atan2(dy, dx) in radians, in (-pi, pi]
 *    (FoodPiece uses it as the cut rotation in radians); otherwise, or with fewer than two points,
 *    MISS_ANGLE (360; callers test "< 90").
 */
static Glow *glow(jint h) { Obj *o = get(h, K_GLOW); return o ? o->u.glow : NULL; }

GLW(jint, new_1GlowTrack)(JNI_ARGS)
{
	jint h;
	Glow *g = calloc(1, sizeof(Glow));
	Obj *o = g ? new_obj(K_GLOW, &h) : NULL;
	if (!o) { free(g); return 0; }
	g->id = 1;
	o->u.glow = g;
	return h;
}
GLW(void, delete_1GlowTrack)(JNI_ARGS, jint h) { del(h, K_GLOW, K_GLOW); }
GLW(void, GlowTrack_1setFadeSpeed)(JNI_ARGS, jfloat s) { G.glow_fade = s; }
GLW(void, GlowTrack_1setTextureResId)(JNI_ARGS, jint id) { G.glow_tex = id; }
GLW(void, GlowTrack_1initiate)(JNI_ARGS, jint id, jfloat depth) { G.glow_init_tex = id; G.glow_depth = depth; }

GLW(jboolean, GlowTrack_1addPoint)(JNI_ARGS, SELF, jfloat x, jfloat y, jboolean is_cut)
{
	Glow *g = glow(h);
	int added;
	if (!g) return JNI_FALSE;
	if (g->ended) { g->n = 0; g->ended = 0; }
	added = !(g->n > 0 && g->x[g->n - 1] == x && g->y[g->n - 1] == y);
	if (added) {
		if (g->n == GLOW_MAX) {
			memmove(g->x, g->x + 1, (GLOW_MAX - 1) * sizeof(float));
			memmove(g->y, g->y + 1, (GLOW_MAX - 1) * sizeof(float));
			g->n--;
		}
		g->x[g->n] = x;
		g->y[g->n++] = y;
	}
	if (is_cut) { g->ended = 1; g->id++; }
	return added ? JNI_TRUE : JNI_FALSE;
}

GLW(jint, GlowTrack_1getId)(JNI_ARGS, SELF) { Glow *g = glow(h); return g ? g->id : 0; }

GLW(jint, GlowTrack_1increaseId)(JNI_ARGS, SELF)
{
	Glow *g = glow(h);
	if (!g) return 0;
	if (g->n > 1) { g->x[0] = g->x[g->n - 1]; g->y[0] = g->y[g->n - 1]; g->n = 1; }
	return ++g->id;
}

GLW(jfloat, GlowTrack_1tryToCut)(JNI_ARGS, SELF, jfloat px, jfloat py, jfloat width)
{
	Glow *g = glow(h);
	double ax, ay, dx, dy, len2, t, ex, ey;
	if (!g || g->n < 2) return MISS_ANGLE;
	ax = g->x[g->n - 2]; ay = g->y[g->n - 2];
	dx = g->x[g->n - 1] - ax; dy = g->y[g->n - 1] - ay;
	len2 = dx * dx + dy * dy;
	t = len2 > 0 ? ((px - ax) * dx + (py - ay) * dy) / len2 : 0;
	t = t < 0 ? 0 : (t > 1 ? 1 : t);
	ex = ax + t * dx - px;
	ey = ay + t * dy - py;
	if (ex * ex + ey * ey > (double)width * width || width < 0) return MISS_ANGLE;
	return (jfloat)m_atan2(dy, dx);
}

GLW(void, GlowTrack_1initiatePS)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat depth, jint tex_id)
{
	Glow *g = glow(h);
	if (g) { g->ps[0] = x; g->ps[1] = y; g->ps[2] = depth; g->tex_id = tex_id; }
}
/* Copies the first `size` ids out of the IntArray (bounded by its size and GLOW_TEX). */
GLW(void, GlowTrack_1setParticleTextures)(JNI_ARGS, SELF, jint ah, jobject arr, jint size)
{
	Glow *g = glow(h);
	Obj *a = get(ah, K_INTARRAY);
	int i;
	if (!g) return;
	g->ntex = 0;
	for (i = 0; a && i < size && i < a->u.arr.size && i < GLOW_TEX; i++)
		g->tex[g->ntex++] = a->u.arr.data[i];
}
static void eject(jint h, int kind, int type, int count)
{
	Glow *g = glow(h);
	if (g) { g->ejects++; g->eject_kind = kind; g->eject_type = type; g->eject_count = count; }
}
GLW(void, GlowTrack_1doubleEject_1_1SWIG_11)(JNI_ARGS, SELF, jint type, jint count) { eject(h, 1, type, count); }
GLW(void, GlowTrack_1nonGravityEject)(JNI_ARGS, SELF, jint type, jint count) { eject(h, 2, type, count); }
GLW(void, GlowTrack_1scatterEject)(JNI_ARGS, SELF, jint type, jint count) { eject(h, 3, type, count); }
GLW(void, GlowTrack_1setCutPosition)(JNI_ARGS, SELF, jfloat x, jfloat y, jfloat angle)
{
	Glow *g = glow(h);
	if (g) { g->cut[0] = x; g->cut[1] = y; g->cut[2] = angle; }
}
GLW(void, GlowTrack_1render)(JNI_ARGS, SELF, jfloat dt) { Glow *g = glow(h); if (g) g->time += dt; }
GLW(void, GlowTrack_1updateParticles)(JNI_ARGS, SELF, jfloat dt) { Glow *g = glow(h); if (g) g->particle_time += dt; }
