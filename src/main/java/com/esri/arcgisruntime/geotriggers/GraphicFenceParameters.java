package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.i;
import com.esri.arcgisruntime.a.q.v;
import com.esri.arcgisruntime.internal.jni.CoreGraphicFenceParameters;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

/**
 * Represents the parameters taken by geo-triggers whose fences are defined by a list of graphics.
 */
public final class GraphicFenceParameters extends FenceParameters {

  /**
   * Typed alias of the core passed to super, used for the graphics list.
   */
  private final CoreGraphicFenceParameters mCoreGraphicFenceParameters;
  private List<Graphic> mGraphics;

  private GraphicFenceParameters(CoreGraphicFenceParameters coreGraphicFenceParameters) {
    super(coreGraphicFenceParameters);
    mCoreGraphicFenceParameters = coreGraphicFenceParameters;
  }

  /**
   * Converts the iterable to the core collection type; a null iterable fails first with
   * "graphics".
   */
  private static CoreGraphicFenceParameters toCoreParameters(Iterable<Graphic> graphics) {
    f.b(graphics, "graphics");
    return new CoreGraphicFenceParameters(i.b(graphics, Graphic.class));
  }

  public static GraphicFenceParameters createFromInternal(CoreGraphicFenceParameters coreGraphicFenceParameters) {
    if (null == coreGraphicFenceParameters)
      return null;

    return new GraphicFenceParameters(coreGraphicFenceParameters);
  }

  /**
   * Gets the list of graphics that define the geo-fence.
   * @return The list of graphics that define the geo-fence
   */
  public List<Graphic> getGraphics() {
    if (mGraphics == null) {
      // The list wrapper reads the core collection.
      mGraphics = new v<>(mCoreGraphicFenceParameters.e());
    }
    return mGraphics;
  }

  @Override
  public CoreGraphicFenceParameters getInternal() {
    return mCoreGraphicFenceParameters;
  }

  /**
   * Constructs a new set of graphic fence parameters to use in a geo-trigger.
   * @param graphics A non-null list of graphics.
   */
  public GraphicFenceParameters(Iterable<Graphic> graphics) {
    this(toCoreParameters(graphics));
    // Unlike the buffered constructors, this one fills the graphics cache right away.
    mGraphics = new v<>(mCoreGraphicFenceParameters.e());
  }

  private static CoreGraphicFenceParameters toCoreParametersWithBuffer(Iterable<Graphic> graphics, double bufferDistance) {
    f.b(graphics, "graphics");
    return new CoreGraphicFenceParameters(
        i.b(graphics, Graphic.class), bufferDistance);
  }

  /**
   * Constructs a new set of graphic fence parameters to use in a geo-trigger with a specific buffer distance.
   * @param graphics A non-null list of graphics.
   * @param buffer The buffer distance to apply around the graphics
   */
  public GraphicFenceParameters(Iterable<Graphic> graphics, double buffer){
    this(toCoreParametersWithBuffer(graphics, buffer));
  }


  /**
   * Builds parameters with a buffer but no graphics list; graphics come later through getGraphics.
   */
  private static CoreGraphicFenceParameters toCoreParametersFromDistance(double buffer) {
    return new CoreGraphicFenceParameters(buffer);
  }

  /**
   * Constructs a new set of graphic fence parameters to use in a geo-trigger with a specific buffer distance.
   * @param buffer The buffer distance to apply around the graphics
   */
  public GraphicFenceParameters(double buffer){
    this(toCoreParametersFromDistance(buffer));
  }

}
