/*
 * Wraps one GL program built from vertex and fragment source strings: each stage that is present
 * is compiled and attached, then the program is linked. Attribute and uniform locations are looked
 * up by name once and cached. The Link overloads upload vertex arrays, colors, vectors, matrices,
 * textures and scalars, and skip names the program lacks. Uniform uploads act on the current
 * program, so UseProgramm must come before them.
 */
package complex.opengl;

import android.opengl.GLES20;

import complex.shared.Disposable;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Shader extends Disposable {
    /**
     * vertID and fragID stay -1 when that stage was not given or failed to compile; OnDisposed
     * uses this to skip deleting it.
     */
    private int handle, vertID = -1, fragID = -1;
    /**
     * One location cache, keyed by name only, serves both attribute and uniform lookups.
     */
    private HashMap<String, Object> hash = new HashMap<String, Object>();

    public Shader(String vertex, String fragment) {
        handle = GLES20.glCreateProgram();
        // A null source skips that stage, so the program is linked with whatever stages remain.
        if (vertex != null)
            vertID = CreateShader(vertex, GLES20.GL_VERTEX_SHADER);
        if (fragment != null)
            fragID = CreateShader(fragment, GLES20.GL_FRAGMENT_SHADER);

        GLES20.glLinkProgram(handle);
        int[] result = new int[1];
        GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, result, 0);
        // After a failed link the program is deleted and the handle is -1, which callers can see
        // through Handle().
        if (result[0] == GLES20.GL_FALSE) {
            String error = GLES20.glGetProgramInfoLog(handle);
            // Надо будет вывести ошибку
            GLES20.glDeleteProgram(handle);
            handle = -1;
        }
    }

    @Override
    protected void OnDisposed() {
        if (vertID != -1)
            GLES20.glDeleteShader(vertID);
        if (fragID != -1)
            GLES20.glDeleteShader(fragID);
        GLES20.glDeleteProgram(handle);
    }

    public int Handle() {
        return handle;
    }

    public int GetAttribute(String name) {
        return GetID(name, true);
    }

    public int GetUniform(String name) {
        return GetID(name, false);
    }

    /**
     * The location is cached even when it is -1. A name the program lacks is queried only once,
     * and every Link overload then ignores it.
     */
    private int GetID(String name, boolean atrib) {
        Object objHandle = hash.get(name);
        if (objHandle == null) {
            int handle;
            if (atrib)
                handle = GLES20.glGetAttribLocation(this.handle, name);
            else
                handle = GLES20.glGetUniformLocation(this.handle, name);
            hash.put(name, handle);
            objHandle = handle;
        }
        return (int) objHandle;
    }

    private int CreateShader(String code, int shaderType) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        int[] result = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0);
        // A failed compile deletes the shader and returns -1, and that stage is not attached to
        // the program.
        if (result[0] == GLES20.GL_FALSE) {
            String error = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            shader = -1;
        }
        if (shader != -1)
            GLES20.glAttachShader(handle, shader);
        return shader;
    }

    /**
     * Points the attribute at a client-side float buffer of tightly packed elements of size
     * floats, for example 3 for positions or 2 for texture coordinates. The array stays enabled
     * after the call.
     */
    public void Link(String name, FloatBuffer buffer, int size) {
        int id = GetID(name, true);
        if (id != -1) {
            GLES20.glEnableVertexAttribArray(id);
            GLES20.glVertexAttribPointer(id, size, GLES20.GL_FLOAT, false, 0, buffer);
        }
    }

    public void Link(String name, Color4 color) {
        if (color != null) {
            int id = GetID(name, false);
            if (id != -1)
                GLES20.glUniform4f(id, color.R(), color.G(), color.B(), color.A());
        }
    }

    public void Link(String name, Vector3 v) {
        if (v != null) {
            int id = GetID(name, false);
            if (id != -1)
                GLES20.glUniform3f(id, v.X(), v.Y(), v.Z());
        }
    }

    public void Link(String name, Matrix4 matrix) {
        if (matrix != null) {
            int id = GetID(name, false);
            if (id != -1)
                GLES20.glUniformMatrix4fv(id, 1, false, matrix.GetData(), 0);
        }
    }

    /**
     * Binds the texture, then sets the sampler to the texture's unit number, so the sampler reads
     * the unit the texture was loaded for.
     */
    public void Link(String name, Texture texture) {
        if (texture != null) {
            int id = GetID(name, false);
            if (id != -1) {
                texture.Bind();
                GLES20.glUniform1i(id, texture.getNumber());
            }
        }
    }

    /**
     * Sets a sampler to a unit directly, without binding any texture.
     */
    public void LinkTexture(String name, int textureNo) {
        int id = GetID(name, false);
        if (id != -1)
            GLES20.glUniform1i(id, textureNo);
    }


    public void Link(String name, float x, float y) {
        int id = GetID(name, false);
        if (id != -1) {
            GLES20.glUniform2f(id, x, y);
        }
    }

    public void Link(String name, float value) {
        int id = GetID(name, false);
        if (id != -1)
            GLES20.glUniform1f(id, value);
    }

    /**
     * Must run before the uniform Link calls, since glUniform writes to the program currently in
     * use.
     */
    public void UseProgramm() {
        GLES20.glUseProgram(handle);
    }

    private static HashMap<String, String> shaders;

    public static String GetShader(String name) {
        if (shaders == null) {
            File file = new File("res\\raw\\shaders");
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder;
            try {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.parse(file);
                NodeList shs = document.getElementsByTagName("shader");
                shaders = new HashMap<String, String>();
                for (int i = 0; i < shs.getLength(); i++) {
                    Node node = shs.item(i);
                    String key = node.getAttributes().item(0).getTextContent();
                }
            } catch (Exception err) {

            }
        }
        return shaders == null ? null : shaders.get(name);
    }
}
