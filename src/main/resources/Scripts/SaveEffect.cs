// SaveEffect: a Unity script (C#; it runs in Unity, not on the server). Put it on an object with a
// ParticleSystem and press Play: for the given number of frames it records the live particles into
// a .upe file in the project's Assets folder, a header "N:" a frame, then one line
// "x;y;z;r;g;b;size" a particle: its place relative to this object, its colour (0-255) and size.
// Copy the file into plugins/UltimateParticleEffects/Effects/ on the server.
using System.Globalization;
using System.IO;
using System.Text;
using UnityEngine;

[RequireComponent(typeof(ParticleSystem))]
public class SaveEffect : MonoBehaviour
{
	public string fileName = "effect.upe";
	public int frames = 100;

	ParticleSystem system;
	ParticleSystem.Particle[] particles;
	readonly StringBuilder text = new StringBuilder();
	int frame;

	void Start()
	{
		system = GetComponent<ParticleSystem>();
		particles = new ParticleSystem.Particle[system.main.maxParticles];
	}

	void LateUpdate()
	{
		if (frame >= frames)
			return;
		bool world = system.main.simulationSpace == ParticleSystemSimulationSpace.World;
		int count = system.GetParticles(particles);
		text.Append(frame).Append(":\n");
		for (int i = 0; i < count; i++)
		{
			Vector3 p = world ? transform.InverseTransformPoint(particles[i].position) : particles[i].position;
			Color32 c = particles[i].GetCurrentColor(system);
			text.AppendLine(string.Format(CultureInfo.InvariantCulture, "{0};{1};{2};{3};{4};{5};{6}",
				p.x, p.y, p.z, c.r, c.g, c.b, particles[i].GetCurrentSize(system)));
		}
		if (++frame == frames)
		{
			File.WriteAllText(Path.Combine(Application.dataPath, fileName), text.ToString());
			Debug.Log("Saved " + frames + " frames to " + fileName);
		}
	}
}
