/*
 * Timer callback that FallingPlatform schedules 0.05 seconds after its contact check passes; when
 * it fires it calls R() on the platform and then makes the platform's body dynamic.
 */
package com.renrorix.adventure.run.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class FallingPlatformReleaser implements org.andengine.b.b.b.a_2
{
    FallingPlatformReleaser(FallingPlatform platform)
    {
        this.platform = platform;
    }

    @Override
    public final void a(org.andengine.b.b.b.b pTimerHandler)
    {
        platform.R();

        // Allow the platform body to react to forces
        platform.body.setType(BodyDef.BodyType.DynamicBody);
    }

    final FallingPlatform platform;
}
