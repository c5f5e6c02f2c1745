// CheckHowManyMeshes: a Unity script (C#; it runs in Unity, not on the server). Put it on an object
// and press Play: it logs how many of its children hold a mesh, which is how many frames
// MultipleMeshes would write for it.
using UnityEngine;

public class CheckHowManyMeshes : MonoBehaviour
{
	void Start()
	{
		int meshes = 0;
		foreach (Transform child in transform)
			if (child.GetComponent<MeshFilter>() != null)
				meshes++;
		Debug.Log(name + " has " + meshes + " child meshes");
	}
}
