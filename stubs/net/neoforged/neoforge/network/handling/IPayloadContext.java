// Stand-in for NeoForge's IPayloadContext: the side a payload arrived on.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Runs the work on the receiving side's main thread. */
    void enqueueWork(Runnable work);
}
