/*
 * Builds a textured sphere mesh as a grid of (numberSlices + 1) squared vertices, with optional
 * unit normals and tangents. Vertices, normals, texture coordinates and indices go to Put.
 * Tangents are kept in a separate buffer that OnRender binds around the base draw.
 */
package complex.opengl;

import android.opengl.GLES20;

public class Sphere extends Model {

	public Sphere(Scene scene, Texture texture, Shader shader, float radius,
			int numberSlices, boolean usenormals) {
		this(scene, texture, shader, radius, numberSlices, usenormals, false);
	}

	private int tangentsBufferIdx = -1;
	private int tangentsHandle;

	public Sphere(Scene scene, Texture texture, Shader shader, float radius,
			int numberSlices, boolean usenormals, boolean usetangents) {
		super(scene, texture, shader);
		int i;
		int j;
		// The grid has as many rings as slices. Example: numberSlices 4 gives 25 vertices, 96
		// indices and an angle step of π/2.
		int numberParallels = numberSlices;
		int numberVertices = (numberParallels + 1) * (numberSlices + 1);
		int numberIndices = numberParallels * numberSlices * 6;

		// The same step drives both angles, so the polar angle i * angleStep runs from 0 to 2π
		// across the rings.
		float angleStep = (float) (2.0f * Math.PI / numberSlices);

		float[] vertices = new float[3 * numberVertices];
		float[] texCoords = new float[2 * numberVertices];
		// Indices are shorts, so numberSlices should stay at 180 or below. That keeps the largest
		// index, (numberSlices + 1)² - 1 = 32760, within range.
		short[] indices = new short[numberIndices];
		float[] normals = null;
		if (usenormals) {
			normals = new float[vertices.length];
		}

		Vector3 helpVector = null;
		float[] tangents = null;
		// Tangents read the normals array, so usetangents needs usenormals set to true.
		if (usetangents) {
			tangents = new float[vertices.length];
			helpVector = new Vector3(0, -1, 0);
		}

		for (i = 0; i < numberParallels + 1; i++) {
			// Each row has numberSlices + 1 vertices. At j = numberSlices the sine is 0 and the
			// cosine is 1, the same as at j = 0, so the last column repeats the first position and
			// texture u can reach 1.0.
			for (j = 0; j < numberSlices + 1; j++) {

				int index = ((numberSlices + 1) * i + j) * 3;
				int texCoordsIndex = ((numberSlices + 1) * i + j) * 2;
				// Вычисление вершин
				float x =(float) (radius
						* Math.sin(angleStep * i)
						* Math.sin(angleStep * j));
				float y =(float) (radius
						* Math.cos(angleStep * i));
				float z = (float) (radius
						* Math.sin(angleStep * i)
						* Math.cos(angleStep * j));
				vertices[index + 0] = x;
				vertices[index + 1] = y;
				vertices[index + 2] = z;

				if (normals != null) {
					// Dividing by radius gives unit normals pointing away from the center.
					normals[index + 0] = x / radius;
					normals[index + 1] = y / radius;
					normals[index + 2] = z / radius;
				}
				if (tangents != null) {
					// Касательные вычисляются по нормалям
					Vector3 t = Vector3.Cross(new Vector3(normals[index + 0],
							normals[index + 1], normals[index + 2]),
							helpVector);
					tangents[index + 0] = t.X();
					tangents[index + 1] = t.Y();
					tangents[index + 2] = t.Z();
				}
				texCoords[texCoordsIndex + 0] = (float) j / numberSlices;
				// v = 2i / numberParallels, so it runs from 0 to 2 over the rings.
				texCoords[texCoordsIndex + 1] = (i * 2.f) / numberParallels;
			}
		}
		// индексы
		int index = 0;
		for (i = 0; i < numberParallels; i++) {
			for (j = 0; j < numberSlices; j++) {
				// Each grid cell becomes two triangles that share the diagonal from (i, j) to (i +
				// 1, j + 1).
				indices[index++] = (short) (((numberSlices + 1) * i) + j);
				indices[index++] = (short) ((i + 1) * (numberSlices + 1) + j);
				indices[index++] = (short) ((i + 1) * (numberSlices + 1) + (j + 1));
				indices[index++] = (short) (((numberSlices + 1) * i) + j);
				indices[index++] = (short) ((i + 1) * (numberSlices + 1) + (j + 1));
				indices[index++] = (short) (((numberSlices + 1) * i) + (j + 1));
			}
		}
		Put(vertices, normals, texCoords, indices, 1);

		if (tangents != null) {
			tangentsBufferIdx = CreateBuffer(tangents, 1);
			tangentsHandle = Shader().GetAttribute("tangents");
		}
	}

	// Удаление буфера касательных
	@Override
	protected void OnDisposed() {
		if (tangentsBufferIdx != -1) {
			int[] buffersToDelete = new int[] { tangentsBufferIdx };
			GLES20.glDeleteBuffers(buffersToDelete.length, buffersToDelete, 0);
		}
		super.OnDisposed();
	}

	// Если есть буфер касательных, другой рендеринг
	@Override
	protected void OnRender() {
		if (tangentsBufferIdx != -1) {
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, tangentsBufferIdx);
			GLES20.glEnableVertexAttribArray(tangentsHandle);
			// Reads three floats per vertex from offset 0 of the bound tangent buffer.
			GLES20.glVertexAttribPointer(tangentsHandle, 3, GLES20.GL_FLOAT,
					false, 0, 0);
		}
		super.OnRender();
		if (tangentsBufferIdx != -1) {
			// Disabled after drawing so that later draws with other shaders do not read the
			// tangent array.
			GLES20.glDisableVertexAttribArray(tangentsHandle);
		}
	}
}
