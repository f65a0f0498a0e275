package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.a.q.m;
import com.esri.arcgisruntime.internal.jni.CoreFacilityLayerDefinition;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Describes the facility (building) layer.
 */
public final class FacilityLayerDefinition implements JsonSerializable {
  /**
   * All getters read through to this core object; only the JSON maps are cached.
   */
  private final CoreFacilityLayerDefinition mCoreFacilityLayerDefinition;

  private Map<String, Object> mUnknownJson;

  private Map<String, Object> mUnsupportedJson;
  
  /**
   * @param layerId The ID of the layer, which has to be unique in the documents layer collection.
   * @param facilityIdField The name of a non-nullable field with unique values for each facility.
   * @param nameField The name of a nullable field containing the name of the facility.
   * @param siteIdField The name of a nullable field where the site ID is assigned.
   */
  public FacilityLayerDefinition(String layerId, String facilityIdField, String nameField, String siteIdField) {
    
    // The checks run in a static helper because the arguments must be validated before this(...)
    // hands a core object to the private constructor.
    this(createCoreDefinition(layerId, facilityIdField, nameField, siteIdField));
  }

  private static CoreFacilityLayerDefinition createCoreDefinition(String layerId, String facilityIdField, String nameField, String siteIdField) {
    // siteIdField is not checked, so it may be null, matching its nullable role; nameField is
    // checked even though its field may hold nulls.
    f.b(layerId, "layerId");
    f.b(facilityIdField, "facilityIdField");
    f.b(nameField, "nameField");
    
    return new CoreFacilityLayerDefinition(layerId, facilityIdField, nameField, siteIdField);                  
    
  }
  
  private FacilityLayerDefinition(CoreFacilityLayerDefinition facilityLayerDefinition) {
    mCoreFacilityLayerDefinition = facilityLayerDefinition;
  }

  /**
   * Gets the name of a non-nullable field with unique values for each facility.
   *
   * @return the name of the field with unique values for each facility
   */
  public String getFacilityIdField() {
    return mCoreFacilityLayerDefinition.b();
  }

  /**
   * Creates a new FacilityLayerDefinition from a CoreFacilityLayerDefinition.
   *
   * @param coreFacilityLayerDefinition to use for the FacilityLayerDefinition.
   *
   * @return a new FacilityLayerDefinition object
   */
  public static FacilityLayerDefinition createFromInternal(CoreFacilityLayerDefinition coreFacilityLayerDefinition) {
    // Null maps to null, so callers of fromJson must handle a null result.
    return (coreFacilityLayerDefinition == null) ? null : new FacilityLayerDefinition(coreFacilityLayerDefinition);
  }

  /**
   * Returns the internal CoreFacilityLayerDefinition instance.
   */
  public CoreFacilityLayerDefinition getInternal() {
    return mCoreFacilityLayerDefinition;
  }

  /**
   * Gets the ID of the layer, which has to be unique in the documents layer collection.
   *
   * @return the ID of the layer
   */
  public String getLayerId() {
    return mCoreFacilityLayerDefinition.d();
  }

  /**
   * Gets the name of a nullable field containing the name of the facility.
   *
   * @return the name of the field containing the name of the facility
   */
  public String getNameField() {
    return mCoreFacilityLayerDefinition.e();
  }

  /**
   * Gets the name of a nullable field where the site ID is assigned.
   *
   * @return the name of the field where the site ID is assigned
   */
  public String getSiteIdField() {
    return mCoreFacilityLayerDefinition.f();
  }
  /**
   * Gets the map of unknown JSON properties encountered in the JSON defining the FacilityLayerDefinition. An unknown property is one that was not
   * part of the public API when the current version of the SDK was released.
   * <p>
   * This allows for forward compatibility when parsing service responses with newer content which cannot yet be explicitly handled by the
   * API.
   * 
   * @return the mapping of unknown JSON properties
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Built on first use and wrapped as unmodifiable, so callers cannot change the cached view.
      mUnknownJson = Collections.unmodifiableMap(new m<>(mCoreFacilityLayerDefinition.g()));
    }

    return mUnknownJson;
  }

  /**
   * Gets the map of unsupported JSON properties encountered in the JSON defining the FacilityLayerDefinition. An unsupported property is one that
   * is defined by the Esri JSON specification which cannot yet be explicitly handled by the API.
   * 
   * @return the mapping of unsupported JSON properties
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new m<>(mCoreFacilityLayerDefinition.h()));
    }

    return mUnsupportedJson;
  }

  /**
   * Returns a JSON representation of this object as defined by the JSON specification.
   * 
   * @return a JSON representation of this object
   */
  @Override
  public String toJson() {
    return mCoreFacilityLayerDefinition.i();
  }

  /**
   * Creates a new FacilityLayerDefinition from a JSON string.
   * @param json to parse
   *
   * @return new FacilityLayerDefinition object
   */
  public static FacilityLayerDefinition fromJson(String json) {
    // Checked with f.a, not the f.b used for the constructor arguments.
    f.a(json, "json");

    return createFromInternal(CoreFacilityLayerDefinition.a(json));
  }

}
