// MultipleMeshes: a Unity script (C#; it runs in Unity, not on the server). Put it on an object whose
// children hold meshes and press Play: it writes a .upe file in the project's Assets folder with one
// frame a child mesh, in child order, each vertex a point "x;y;z;r;g;b;size" relative to this
// object, in the chosen colour and size. Copy the file into plugins/UltimateParticleEffects/Effects/.
using System.Globalization;
using System.IO;
using System.Text;
using UnityEngine;

public class MultipleMeshes : MonoBehaviour
{
	public string fileName = "meshes.upe";
	public Color32 color = new Color32(255, 255, 255, 255);
	public float size = 1;

	void Start()
	{
		StringBuilder text = new StringBuilder();
		int frame = 0;
		foreach (Transform child in transform)
		{
			MeshFilter mesh = child.GetComponent<MeshFilter>();
			if (mesh == null)
				continue;
			text.Append(frame++).Append(":\n");
			foreach (Vector3 vertex in mesh.sharedMesh.vertices)
			{
				Vector3 p = transform.InverseTransformPoint(child.TransformPoint(vertex));
				text.AppendLine(string.Format(CultureInfo.InvariantCulture, "{0};{1};{2};{3};{4};{5};{6}",
					p.x, p.y, p.z, color.r, color.g, color.b, size));
			}
		}
		File.WriteAllText(Path.Combine(Application.dataPath, fileName), text.ToString());
		Debug.Log("Saved " + frame + " frames to " + fileName);
	}
}
