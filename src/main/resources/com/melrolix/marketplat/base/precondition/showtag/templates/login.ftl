<label><input type="checkbox" name="aclogin" value="y"<#if condition??> checked</#if>> the user must be signed in</label>
