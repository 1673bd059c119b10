<label><input type="checkbox" name="fileLimitedIDNeedUp" value="y"> upload</label> <input type="file" name="fileLimitedID">
<label><input type="checkbox" name="fileLimitedIDNeedDelete" value="y"> delete the list</label>
