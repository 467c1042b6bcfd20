/*
 * Native method table for the graphics wrappers in this package and further engine classes.
 * Entries named new_ return a fresh int handle and delete_ entries free one; most others take the
 * object handle then the Java wrapper. Entries ending in _get or getInstance take no arguments and
 * return an int, and SWIGUpcast entries convert a derived object's handle to its parent's, which
 * the number text constructors rely on.
 */
package com.brarotra.ndk.graphics;

public class NDK_GraphicsJNI
{
	/**
	 * GameEngine.getInstance treats a returned 0 as no engine and wraps any other value without
	 * taking ownership.
	 */
	public final static native int GameEngine_getInstance();
	public final static native void delete_GameEngine(int jarg1);
	/**
	 * The returned handle is wrapped as a non-owning ESMatrix, so Java never deletes that matrix.
	 */
	public final static native int GameEngine_getPojectViewMat(int jarg1, GameEngine jarg1_);
	public final static native void delete_ITexture(int jarg1);
	public final static native void ITexture_bindTexture(int jarg1, ITexture jarg1_);
	public final static native int ITexture_getAltasWidth(int jarg1, ITexture jarg1_);
	public final static native int ITexture_getAltasHeight(int jarg1, ITexture jarg1_);
	/**
	 * getTexture__SWIG_1 takes the manager handle, its wrapper and an int, and returns another
	 * handle.
	 */
	public final static native int TextureManager_getInstance();
	public final static native int TextureManager_getTexture__SWIG_1(int jarg1, TextureManager jarg1_, int jarg2);
	public final static native void delete_TextureManager(int jarg1);	
	/**
	 * Texture entries mirror ITexture's bind and atlas-size calls; Texture_SWIGUpcast converts a
	 * Texture handle to its parent class handle.
	 */
	public final static native void delete_Texture(int jarg1);
	public final static native void Texture_load(int jarg1, Texture jarg1_);
	public final static native int Texture_getAltasWidth(int jarg1, Texture jarg1_);
	public final static native int Texture_getAltasHeight(int jarg1, Texture jarg1_);
	public final static native int Texture_SWIGUpcast(int jarg1);
	/**
	 * Matrix entries used by ESMatrix: transform takes two floats and returns nothing, while
	 * getTempX and getTempY each return one float from the same matrix.
	 */
	public final static native void ESMatrix_transform__SWIG_0(int jarg1, ESMatrix jarg1_, float jarg2, float jarg3);
	public final static native int new_ESMatrix();
	public final static native void delete_ESMatrix(int jarg1);
	public final static native void delete_Sprite(int jarg1);	
	public final static native void ESMatrix_glUniformMatrix(int jarg1, ESMatrix jarg1_, int jarg2);
	public final static native float ESMatrix_getTempX(int jarg1, ESMatrix jarg1_);
	public final static native float ESMatrix_getTempY(int jarg1, ESMatrix jarg1_);
	/**
	 * Free matrix functions behind ESMatrixUtils; each matrix arrives as a handle, 0 for a null
	 * wrapper, followed by the wrapper, and esRotate takes an angle before its x, y, z triple.
	 */
	public final static native void esTranslate(int jarg1, ESMatrix jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native void esMatrixLoadIdentity(int jarg1, ESMatrix jarg1_);
	public final static native void esScale(int jarg1, ESMatrix jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native void esRotate(int jarg1, ESMatrix jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void esFrustum(int jarg1, ESMatrix jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7);
	public final static native void esMatrixMultiply(int jarg1, ESMatrix jarg1_, int jarg2, ESMatrix jarg2_, int jarg3, ESMatrix jarg3_);
	/**
	 * getProgramObject takes the manager handle and wrapper plus two ints and returns an int
	 * handle.
	 */
	public final static native int ShaderManager_getInstance();
	public final static native int ShaderManager_getProgramObject(int jarg1, ShaderManager jarg1_, int jarg2, int jarg3);
	public final static native void delete_ShaderManager(int jarg1);
	/**
	 * Sprite entries take the sprite handle and wrapper, except Sprite_flush, which takes only a
	 * boolean and no object.
	 */
	public final static native void Sprite_bindTexture(int jarg1, Sprite jarg1_);
	public final static native void Sprite_setTexId(int jarg1, Sprite jarg1_, int jarg2);
	/**
	 * These three return ints with no arguments and are read from native code on every call, since
	 * nothing here caches them.
	 */
	public final static native int Sprite_InverseX_get();
	public final static native int Sprite_InverseY_get();
	public final static native int Sprite_NoInverse_get();
	public final static native void Sprite_setScale(int jarg1, Sprite jarg1_, float jarg2);
	public final static native void Sprite_render(int jarg1, Sprite jarg1_, float jarg2);
	public final static native void Sprite_renderAsUI(int jarg1, Sprite jarg1_, float jarg2);
	public final static native void Sprite_move(int jarg1, Sprite jarg1_, float jarg2, float jarg3);
	/**
	 * The __SWIG_0 and __SWIG_2 suffixes separate setColor entry points by argument count, one
	 * float versus four; the setPosition pair differs by two floats versus three.
	 */
	public final static native void Sprite_setColor__SWIG_0(int jarg1, Sprite jarg1_, float jarg2);
	public final static native void Sprite_setColor__SWIG_2(int jarg1, Sprite jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void Sprite_setPosition__SWIG_0(int jarg1, Sprite jarg1_, float jarg2, float jarg3);
	public final static native void Sprite_setPosition__SWIG_1(int jarg1, Sprite jarg1_, float jarg2, float jarg3, float jarg4);
	public final static native void Sprite_flush(boolean jarg1);
	/**
	 * Array slot ids read once into ArrayConstants; TEXCOORD_ARRAY2_get, declared further down,
	 * supplies the sixth constant.
	 */
	public final static native int VERTEX_ARRAY_get();
	public final static native int COLOR_ARRAY_get();
	public final static native int TEXCOORD_ARRAY_get();
	public final static native int BLEND_INDICES_ARRAY_get();
	public final static native int BLEND_WEIGHTS_ARRAY_get();
	/**
	 * RenderToTexture entries: new_ returns a fresh handle, initiate takes two ints,
	 * bindColorTexture takes one int, and the other instance entries take only the handle and
	 * wrapper.
	 */
	public final static native int new_RenderToTexture();
	public final static native void delete_RenderToTexture(int jarg1);
	public final static native void RenderToTexture_active(int jarg1, RenderToTexture jarg1_);
	public final static native void RenderToTexture_deactive(int jarg1, RenderToTexture jarg1_);
	public final static native void RenderToTexture_prepareRender(int jarg1, RenderToTexture jarg1_);
	public final static native void RenderToTexture_unBindFramebuffer(int jarg1, RenderToTexture jarg1_);
	public final static native void RenderToTexture_bindTexture(int jarg1, RenderToTexture jarg1_);
	public final static native int RenderToTexture_getAltasWidth(int jarg1, RenderToTexture jarg1_);
	public final static native int RenderToTexture_getAltasHeight(int jarg1, RenderToTexture jarg1_);
	public final static native int RenderToTexture_SWIGUpcast(int jarg1);
	/**
	 * Int array entries behind IntArray: new_ takes a size, set takes an index and a value, and no
	 * read entry is declared.
	 */
	public final static native int new_IntArray(int jarg1);
	public final static native void delete_IntArray(int jarg1);
	public final static native void IntArray_set(int jarg1, IntArray jarg1_, int jarg2, int jarg3);	
	/**
	 * ProgramObject entries: getId returns an int and useProgram takes only the handle and
	 * wrapper.
	 */
	public final static native void delete_ProgramObject(int jarg1);
	public final static native int ProgramObject_getId(int jarg1, ProgramObject jarg1_);
	public final static native void RenderToTexture_bindColorTexture(int jarg1, RenderToTexture jarg1_, int jarg2);
	public final static native void RenderToTexture_initiate(int jarg1, RenderToTexture jarg1_, int jarg2, int jarg3);	
	public final static native void ProgramObject_useProgram(int jarg1, ProgramObject jarg1_);
	/**
	 * Handle-free int accessors like the array constants, fetched from native code on every call.
	 */
	public final static native int textureonly_vertex_get();
	public final static native int textureonly_frag_get();
	public final static native void Texture_bindTexture(int jarg1, Texture jarg1_);
	public final static native int TEXCOORD_ARRAY2_get();
	public final static native int texture2_vertex_get();
	public final static native int texture2_frag_get();
	public final static native int skinned_vertex_get();
	/**
	 * ParticleSystem entries: new_ takes one int and returns a handle, setters take the handle,
	 * wrapper and one, two or four floats, update returns a boolean, and the two _get entries
	 * return ints with no handle.
	 */
	public final static native int new_ParticleSystem(int jarg1);
	public final static native void delete_ParticleSystem(int jarg1);
	public final static native void ParticleSystem_setDuration(int jarg1, ParticleSystem jarg1_, float jarg2);
	public final static native void ParticleSystem_setLife(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3);
	public final static native void ParticleSystem_setPosition(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void ParticleSystem_setEmissionRate(int jarg1, ParticleSystem jarg1_, float jarg2);
	public final static native void ParticleSystem_setSpin(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void ParticleSystem_setLinarSpeed(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3);
	public final static native void ParticleSystem_setRotation(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3);
	public final static native boolean ParticleSystem_update(int jarg1, ParticleSystem jarg1_, float jarg2);
	public final static native int ParticleSystem_DurationInfinity_get();
	public final static native void ParticleSystem_addTexture(int jarg1, ParticleSystem jarg1_, int jarg2);
	public final static native void ParticleSystem_reset(int jarg1, ParticleSystem jarg1_);
	public final static native void ParticleSystem_setSize(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void ParticleSystem_setColor__SWIG_1(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void ParticleSystem_setStartColor(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native void ParticleSystem_setEndColor(int jarg1, ParticleSystem jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
	public final static native int ParticleSystem_StartSizeEqualToEndSize_get();
	/**
	 * Sprite2D entries: the constructor takes no arguments, setTexture takes an ITexture handle
	 * and wrapper, setSize sets both dimensions while each ConstrainProportion setter takes one
	 * float, and the four getters return floats.
	 */
	public final static native int new_Sprite2D__SWIG_2();
	public final static native void delete_Sprite2D(int jarg1);
	public final static native void Sprite2D_setTexture(int jarg1, Sprite2D jarg1_, int jarg2, ITexture jarg2_);
	public final static native void Sprite2D_setTexId(int jarg1, Sprite2D jarg1_, int jarg2);
	public final static native void Sprite2D_bindTexCoords(int jarg1, Sprite2D jarg1_, int jarg2);
	public final static native void Sprite2D_bindVertices(int jarg1, Sprite2D jarg1_);
	public final static native void Sprite2D_updateVertices(int jarg1, Sprite2D jarg1_);
	public final static native float Sprite2D_getWidth(int jarg1, Sprite2D jarg1_);
	public final static native float Sprite2D_getHeight(int jarg1, Sprite2D jarg1_);
	public final static native float Sprite2D_getTop(int jarg1, Sprite2D jarg1_);
	public final static native float Sprite2D_getRight(int jarg1, Sprite2D jarg1_);
	public final static native void Sprite2D_setSize(int jarg1, Sprite2D jarg1_, float jarg2, float jarg3);
	public final static native void Sprite2D_setWidthConstrainProportion(int jarg1, Sprite2D jarg1_, float jarg2);
	public final static native void Sprite2D_setHeightConstrainProportion(int jarg1, Sprite2D jarg1_, float jarg2);
	public final static native void Sprite2D_setLeftTop(int jarg1, Sprite2D jarg1_, float jarg2, float jarg3);	
	public final static native int Sprite2D_SWIGUpcast(int jarg1);
	/**
	 * Number text chain: each new_ returns a fresh handle, each SWIGUpcast converts a derived
	 * handle to its parent's, Fixed to LeftAligned and LeftAligned to NumberText, and each delete_
	 * frees the object through its own class.
	 */
	public final static native int new_LeftAlignedNumberText(int jarg1);
	public final static native void delete_LeftAlignedNumberText(int jarg1);
	public final static native void LeftAlignedNumberText_setLeftTop(int jarg1, LeftAlignedNumberText jarg1_, float jarg2, float jarg3);
	public final static native int LeftAlignedNumberText_SWIGUpcast(int jarg1);
	public final static native int new_FixedNumberText(int jarg1, int jarg2);
	public final static native void delete_FixedNumberText(int jarg1);
	public final static native int FixedNumberText_SWIGUpcast(int jarg1);	
	public final static native float SpriteTextBuilder_getHeightWidthRate(int jarg1, SpriteTextBuilder jarg1_);
	/**
	 * draw takes a Java char, which JNI passes as a 16-bit jchar, plus three floats.
	 */
	public final static native void SpriteTextBuilder_draw(int jarg1, SpriteTextBuilder jarg1_, char jarg2, float jarg3, float jarg4, float jarg5);
	/**
	 * The builder constructor takes five ints and returns a fresh handle.
	 */
	public final static native int new_SpriteTextBuilder(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
	public final static native void delete_SpriteTextBuilder(int jarg1);	
	public final static native int new_NumberText(int jarg1);
	public final static native void delete_NumberText(int jarg1);
	public final static native void NumberText_setNumber(int jarg1, NumberText jarg1_, float jarg2);
	/**
	 * initiate receives the builder's handle and wrapper before the three position floats passed
	 * by NumberText.initiate.
	 */
	public final static native void NumberText_initiate(int jarg1, NumberText jarg1_, int jarg2, SpriteTextBuilder jarg2_, float jarg3, float jarg4, float jarg5);
	public final static native void NumberText_renderAsUI(int jarg1, NumberText jarg1_);
}
