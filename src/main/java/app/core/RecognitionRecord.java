/*
 * Holds a ConfigSnapshot, an ImageInfo and RecognizerOptions cast from a ThreeFieldBuilder's
 * first, second and third slots; RecognitionRecordEncoder writes them in that order.
 */
package app.core;

public final class RecognitionRecord {
   public final ConfigSnapshot inferenceCommonLogEvent;
   public final ImageInfo imageInfo;
   public final RecognizerOptions recognizerOptions;

   public RecognitionRecord(ThreeFieldBuilder builder) {
      this.inferenceCommonLogEvent = (ConfigSnapshot)builder.first;
      this.imageInfo = (ImageInfo)builder.second;
      this.recognizerOptions = (RecognizerOptions)builder.third;
   }
}
