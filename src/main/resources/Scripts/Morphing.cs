// Morphing: a Unity script (C#; it runs in Unity, not on the server). Give it two meshes and press
// Play: it writes a .upe file in the project's Assets folder whose frames move each vertex of the
// first mesh toward the vertex of the same index in the second, the last frame standing on the
// second mesh; each point "x;y;z;r;g;b;size" in the chosen colour and size. Copy the file into
// plugins/UltimateParticleEffects/Effects/.
using System.Globalization;
using System.IO;
using System.Text;
using UnityEngine;

public class Morphing : MonoBehaviour
{
	public MeshFilter from;
	public MeshFilter to;
	public int frames = 20;
	public string fileName = "morph.upe";
	public Color32 color = new Color32(255, 255, 255, 255);
	public float size = 1;

	void Start()
	{
		Vector3[] a = from.sharedMesh.vertices;
		Vector3[] b = to.sharedMesh.vertices;
		int count = Mathf.Min(a.Length, b.Length);
		StringBuilder text = new StringBuilder();
		for (int frame = 0; frame < frames; frame++)
		{
			float t = frames > 1 ? frame / (float)(frames - 1) : 1;
			text.Append(frame).Append(":\n");
			for (int i = 0; i < count; i++)
			{
				Vector3 p = Vector3.Lerp(a[i], b[i], t);
				text.AppendLine(string.Format(CultureInfo.InvariantCulture, "{0};{1};{2};{3};{4};{5};{6}",
					p.x, p.y, p.z, color.r, color.g, color.b, size));
			}
		}
		File.WriteAllText(Path.Combine(Application.dataPath, fileName), text.ToString());
		Debug.Log("Saved " + frames + " frames to " + fileName);
	}
}
