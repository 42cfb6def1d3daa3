package complex.opengl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/** 
 * Основная ячейка модели
 */
public abstract class Model extends Element {

	/**
	 * Floats per normal and per texture coordinate; OnRender passes these as the attribute sizes.
	 */
	public static final int NORMAL_DATA_SIZE = 3;
    public static final int TEXTURE_COORDINATE_DATA_SIZE = 2;
    
    private int vertexCount = 0;
    
    /**
     * -1 means no buffer was created. While an index stays -1, OnRender skips that attribute.
     */
    private int vertexBufferIdx = -1;
    private int normalBufferIdx = -1;
    private int texCoordBufferIdx = -1;
    private ShortBuffer indexBuffer;
    
    private int vertexHandle;
    private int normalHandle;
    private int texCoordHandle;
    
    private int drawMode = GLES20.GL_TRIANGLES;
    
	public Model(final Scene scene, final Texture texture, final Shader shader ) {
		super(scene, texture, shader);
	}

	/**
	 * Освобождение буферов
	 */
	@Override
	protected void OnDisposed() {
		int[] buffers = new int[]{vertexBufferIdx,normalBufferIdx,texCoordBufferIdx};
		GLES20.glDeleteBuffers(buffers.length, buffers, 0);
		super.OnDisposed();
	}
	
	/** Задает режим отрисовки */
	public void DrawMode(int drawMode) {
		this.drawMode = drawMode;
	}
	
	/**
	 * Returns null for null input. The array is written size times back to back, so one cell's
	 * data is tiled for every cell. Each float takes 4 bytes.
	 */
	public static FloatBuffer CreateFloatBuffer(float[] p_coords, int size) {
    	FloatBuffer buffer = null;
		if (p_coords != null) {
    		ByteBuffer bb = ByteBuffer.allocateDirect(p_coords.length * 4 * size);
    		bb.order(ByteOrder.nativeOrder());
    		buffer = bb.asFloatBuffer();
    		
    		for(int i = 0; i< size; i++){
    			buffer.put(p_coords);
    		}
    	}
		return buffer;
    }
	
	/**
	 * Создание буфера
	 * @param p_coords данные для буфера
	 * @param size количество данных
	 * @return идентификатор буфера
	 */
	public static int CreateBuffer(float[] p_coords, int size) {
		return Model.CreateBuffer(Model.CreateFloatBuffer(p_coords, size));
    }
	
	/**
	 * Создание буфера
	 * @param data данные для буфера
	 * @return идентификатор буфера
	 */
	public static int CreateBuffer(FloatBuffer data) {
		
    	int [] buffers = new int[1];
		GLES20.glGenBuffers(buffers.length, buffers, 0); 
		
		// put() leaves the position at the end, and glBufferData reads from the position, so it
		// must be rewound first.
		data.position(0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        // The byte count comes from capacity, so the whole buffer is uploaded; 12 floats give 48
        // bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.capacity() * 4, data, GLES20.GL_STATIC_DRAW);
        
        data.limit(0);
        
        return buffers[0];
    }
	
	/** Формирует индексы для мульти-ячейки */
	protected short[] GetIndexes(short[] atomIndeses, int count) {
    	// Массив индексов для модельки
    	short[] res = new short[atomIndeses.length * count];
    	// Works on a copy, so the caller's index array is not shifted.
    	short[] tempIndeses = new short[atomIndeses.length];
    	System.arraycopy(atomIndeses, 0, tempIndeses, 0, tempIndeses.length);
    	
    	// Vertices per cell are derived from the index count: 6 indices give a shift of 4, which
    	// matches a quad drawn as two triangles.
    	int offset = atomIndeses.length * 2 / 3;
    	int ioffset = 0;
    	for (int i = 0; i < count; i++) {
	    	//Формирование массива индексов с учетом смещения для целого куба из малых кубе
			System.arraycopy(tempIndeses, 0, res, ioffset, tempIndeses.length);
	    	ioffset += tempIndeses.length; 
	    	
	    	// Увеличить смещение чтоб заполнить в массиве информацию дл следующего кубика
	    	if (i < (count - 1)) {
	    		// The shift comes after the copy, so cell 0 keeps the original indices and the
	    		// last cell is not shifted again.
	    		for (int k = 0; k < tempIndeses.length; k++) {
	    			tempIndeses[k] += offset;
	    		}
	    	}
    	}
    	
    	return res;
    }

	/** Формирует текстурный координаты для мультиячейки */
	protected float[] GetTexCoords(float[] atomTexCoords, int count) {
		// Формирование массива текстурных координат для модельки
		float[] tepCoordinates  = new float[atomTexCoords.length * count];
		int ioffset = 0;
    	for (int i = 0; i < count; i++) {
    		System.arraycopy(atomTexCoords, 0, tepCoordinates, ioffset, atomTexCoords.length);
	    	ioffset += atomTexCoords.length; 
		}
    	return tepCoordinates;
	}

	/**
	 * Подготовка данных для отрисовки
	 * @param vertex данные вершин
	 * @param normal данные нормалей
	 * @param texCoordinate данные текстурных координат
	 * @param elementsIndex индексы элементов
	 */
	public void Put(final FloatBuffer vertex, FloatBuffer normal, FloatBuffer texCoordinate, ShortBuffer elementsIndex) {
		
		// Three floats per vertex position.
		vertexCount = vertex.capacity() / 3;
		
		// Шейдер модели
		final Shader  material = Shader();
		material.UseProgramm();
		
		// Вершины модели
        vertexBufferIdx = CreateBuffer(vertex);
        vertexHandle = material.GetAttribute("vertex");
        
        // нормали
        if (normal != null) {
	        normalBufferIdx = CreateBuffer(normal);
	        normalHandle = material.GetAttribute("normal");
        }
        
        if (texCoordinate != null) {
	        // координаты текчтуры
	        texCoordBufferIdx = CreateBuffer(texCoordinate);
	        texCoordHandle = material.GetAttribute("texCoord");
        }
        
        // индексный буфер
        indexBuffer = elementsIndex;
        
		// Leaves no array buffer bound, so later attribute pointers that use client memory are not
		// read as offsets into this buffer.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		
	}
	
	/**
	 * Подготовка данных для отрисовки
	 * @param vertex данные вершин
	 * @param normal данные нормалей
	 * @param texCoordinate данные текстурных координат
	 * @param elementsIndex индексы элементов
	 * @param size количество ячеек
	 */
	protected void Put(float[] vertex, float[] normal, float[] texCoordinate, short[] elementsIndex, int size) {
		
		// The vertex array already holds every cell. Size only drives index shifting and the
		// tiling of normals and texture coordinates.
		vertexCount = vertex.length / 3;
		
		ShortBuffer indbuffer = null;
        if (elementsIndex != null) {
			// Room for size copies of the cell's indices, at 2 bytes each.
			ByteBuffer bi  = ByteBuffer.allocateDirect(elementsIndex.length * 2 * size);
	        bi.order(ByteOrder.nativeOrder());
	        indbuffer = bi.asShortBuffer();
	        
	        if (size > 1) {
	            short[] tempIndeses = new short[elementsIndex.length];
	            System.arraycopy(elementsIndex, 0, tempIndeses, 0, tempIndeses.length);
	            
	            // Vertices per cell: 3 cells of 4 vertices give 12 / 3 = 4.
	            int offset = vertexCount / size;
	            for (int i = 0; i < size; i++) {
	            	indbuffer.put(tempIndeses);
	            	if (i < (size - 1)) {
	                    for (int k = 0; k < tempIndeses.length; k++) {
	                            // Short addition wraps past 32767, but GL reads the bits as
	                            // GL_UNSIGNED_SHORT, so indices stay correct up to 65535 vertices.
	                            tempIndeses[k] += offset;
	                    }
	            	}
	            }
	        } else {
	        	// With size 0 the buffer has no room and this put throws BufferOverflowException,
	        	// so size must be at least 1 when indices are given.
	        	indbuffer.put(elementsIndex);
	        }
	        
	        // glDrawElements reads client indices from the current position, so the buffer is
	        // rewound to the start.
	        indbuffer.position(0);
        }
		
        // Vertices are passed with size 1 because they are already laid out per cell. Normals and
        // texture coordinates cover one cell and are repeated size times.
        Put(CreateFloatBuffer(vertex, 1), CreateFloatBuffer(normal, size), CreateFloatBuffer(texCoordinate, size), indbuffer);
	}
	
	@Override
	protected void OnRender() {
		
		// Указатель на буфер вершин
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIdx);
        GLES20.glEnableVertexAttribArray(vertexHandle);
        // Positions are tightly packed 3-float groups starting at the beginning of the bound
        // buffer.
        GLES20.glVertexAttribPointer(vertexHandle, 3, GLES20.GL_FLOAT, false, 0, 0);
        
        // Указатель на буфер нормалей
        if (normalBufferIdx != -1) {
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, normalBufferIdx);
	        GLES20.glEnableVertexAttribArray(normalHandle);
	        GLES20.glVertexAttribPointer(normalHandle, NORMAL_DATA_SIZE, GLES20.GL_FLOAT, false, 0, 0);
        }
        
        // Указатель на буфер в текстурными коодинатами
        if (texCoordBufferIdx != -1) {
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, texCoordBufferIdx);
	        GLES20.glEnableVertexAttribArray(texCoordHandle);
	        GLES20.glVertexAttribPointer(texCoordHandle, TEXTURE_COORDINATE_DATA_SIZE, GLES20.GL_FLOAT, false, 0, 0);
        }

        // Each attribute pointer keeps the buffer that was bound when it was set, so unbinding
        // here does not detach them.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        
        if (indexBuffer != null) {
        	// Indices are read from client memory, and the count is the buffer capacity.
        	GLES20.glDrawElements(drawMode, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        } else {
        	// Without indices, the vertices are drawn in stored order.
        	GLES20.glDrawArrays(drawMode, 0, vertexCount);
        }

        // Disabled again so later draws with other shaders do not read these arrays.
        GLES20.glDisableVertexAttribArray(vertexHandle);
        if (normalBufferIdx != -1) {
        	GLES20.glDisableVertexAttribArray(normalHandle);	        
        }
        if (texCoordBufferIdx != -1) {
	        GLES20.glDisableVertexAttribArray(texCoordHandle);
        }
        
	}

	
}
